package com.uc.browser.voiceinput;

/**
 * 语音视图事件处理接口
 */
interface PromptActionListener {
	/**
	 * 操作处理
	 */
	void onAction();
}
