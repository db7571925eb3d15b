/*
 * Declares a listener with three no-argument callbacks: refresh, reset and data changed.
 */
package com.uc.browser.myvideo.data2;

public interface DataChangeListener {
	public void onRefresh();
	public void onReset();
	public void onDataChanged();
}
