package com.uc.browser.webwindow.multiwindow;

/**
 * 引导层
 */
interface GuideOverlayListener {
	
	/**
	 * 显示引导
	 */
	void onShow();
	
	/**
	 * 开启、关闭 引导
	 * @param active true：开启；false：关闭
	 */
	void setActive(boolean active);
	
	/**
	 * 隐藏引导
	 */
	void onHide();
	
}
