/*
 * Callback a page uses to hand control back to its host, SGActivity.
 */
package com.MelvaLor.ScreenshotsGraffiti;

/**
 * 页面切换监听接口
 */
interface PageListener {
	public void onPageRequested(ToolbarPanel page);
}
