/*
 * Told by WebProgressBar.setVisibility whether the bar became visible.
 */
package com.uc.widget.titlebar;

public interface VisibilityListener {
	void onVisibilityChanged2(boolean visible);
}
