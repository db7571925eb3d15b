/*
 * Pie menu events passed to its owner; FloatController implements them, and AnimEndListener raises
 * onForegroundChanged(true).
 */
package com.MelvaLor.desktopwidget.animation;

public interface StateListener
{

	public abstract void onTaskChanged(int direction);

	public abstract void onIconClick();

	public abstract void onShown();

	public abstract void onForegroundChanged(boolean home);
}
