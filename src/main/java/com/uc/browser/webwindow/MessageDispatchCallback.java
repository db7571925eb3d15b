/*
 * When a DelayedRunner finishes and a current window exists, sends message 0x446 with the host and
 * the title bar's layout bounds stretched to the window's right edge, then clears the host's
 * dismissing flag; with no window, dismissing is left as it was.
 */
package com.uc.browser.webwindow;

import android.graphics.Rect;

import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TaskListener;

final class MessageDispatchCallback implements TaskListener {
	final WebWindowHost owner;

	MessageDispatchCallback(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void onTaskDone(DelayedRunner delayedrunner) {
		if(WebWindowHost.getCurrentWebWindow() != null) {
			Rect rect = WebWindowHost.getCurrentWebWindow().titleBar.getLayout().getBounds();
			rect.right = WebWindowHost.getCurrentWebWindow().getRight();
			MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
			MessageDispatcher.sendMessage(0x446, -1, -1, new Object[] {
					owner, rect
			});
			this.owner.dismissing = false;
		}
	}
}
