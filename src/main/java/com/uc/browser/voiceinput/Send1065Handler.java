/*
 * Voice-command handler that ignores page and sends message 1065 with first argument 0, second 0,
 * and no object.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

/**
 * 发送消息1065，参数0
 */
final class Send1065Handler implements CommandHandler {
	@Override
	public final void handle(String page, ModelListener listener) {
		listener.sendMessage(1065, 0, 0, null);
	}
}
