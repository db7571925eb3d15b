package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 命令解释接口
 */
interface CommandHandler {
	/**
	 * 发送消息
	 * @param page 来源
	 * @param listener 消息监听者
	 */
	void handle(String page, ModelListener listener);
}
