/*
 * Listener with callbacks for a changed type byte, a changed flag and a reset.
 */
package com.uc.browser.webwindow;

public interface ValueListener {
	public abstract void onTypeChanged(byte type);
	public abstract void onFlagChanged(boolean value);
	public abstract void onReset();
}
