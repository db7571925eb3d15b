/*
 * Voice-command handler that ignores page and sends message 1319 to the listener, with both int
 * arguments 0 and a null object.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1319
 */
final class Send1319Handler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1319, 0, 0, null);
	}
	
}
