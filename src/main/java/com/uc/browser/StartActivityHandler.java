/*
 * Handler on a named thread. For any message, it starts the controller's screenshot intent if both
 * the context and the intent are set, and reports any exception from the launch.
 */
package com.uc.browser;

import android.os.Message;

import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;

final class StartActivityHandler extends NamedHandler {
	final BrowserController owner;
	StartActivityHandler(BrowserController controller, String threadName) {
		super(threadName);
		this.owner = controller;
	}

	@Override
	public final void handleMessage(Message message) {
		if (BrowserController.mContext != null && owner.screenshotIntent != null) {
			try {
				BrowserController.mContext.startActivity(owner.screenshotIntent);
			} catch (Exception ee) {
				ErrorReporter.report();
			}
		}
	}
}
