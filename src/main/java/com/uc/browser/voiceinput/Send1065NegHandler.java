/*
 * Voice-command handler that ignores page and sends message 1065 with first argument -1, second 0,
 * and no object.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1065，参数-1
 */
final class Send1065NegHandler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1065, -1, 0, null);
	}
}
