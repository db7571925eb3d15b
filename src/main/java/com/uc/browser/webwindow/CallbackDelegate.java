/*
 * When any DelayedRunner finishes, has WebWindowHost.runPendingTask run for the owning host,
 * ignoring which runner it was.
 */
package com.uc.browser.webwindow;

import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TaskListener;

final class CallbackDelegate implements TaskListener {
	final WebWindowHost owner;

	CallbackDelegate(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void onTaskDone(DelayedRunner delayedrunner) {
		WebWindowHost.runPendingTask(owner);
	}
}
