/*
 * Voice-command handler that ignores page and sends message 1313 with first argument 202, second
 * 0, and no object.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1313
 */
final class Send1313Handler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1313,202, 0, null);
	}

}
