/*
 * Command handler that does nothing, so a registered id can be accepted without sending any
 * message.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 无处理。
 */
final class NoOpHandler implements CommandHandler {

	/**
	 * 构造函数
	 */
	NoOpHandler() {
		
	}
	
	@Override
	public final void handle(String page, ModelListener listener) {
	}
}
