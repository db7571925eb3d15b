/*
 * Voice-command handler that ignores page and sends message 1317 to the listener, with both int
 * arguments 0 and a null object.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1317
 */
final class Send1317Handler implements CommandHandler {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1317, 0, 0, null);
	}
	
}
