package com.uc.browser.voiceinput;

/**
 * 退出监听器
 */
interface ExitListener {
	/**
	 * 要退出回调
	 */
	void onExit();

}
