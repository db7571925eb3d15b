/*
 * Voice-command handler that ignores page and sends message 1244 to the listener with arguments 0,
 * 0 and null.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1244
 */
final class Send1244Handler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1244, 0, 0, null);
	}
}
