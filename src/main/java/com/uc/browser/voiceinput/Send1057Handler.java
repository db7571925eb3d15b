/*
 * Voice-command handler that ignores page and sends message 1057 to the listener with arguments 1,
 * 0 and null.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1057
 */
final class Send1057Handler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1057, 1, 0, null);
	}
}
