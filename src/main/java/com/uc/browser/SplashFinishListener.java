/*
 * Timer callback for EnsureSplashFinishedTask: when the DelayedRunner finishes, it reports on the
 * task and clears the task's pendingWait.
 */
package com.uc.browser;

import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedRunnerListener;

final class SplashFinishListener implements DelayedRunnerListener {
	final EnsureSplashFinishedTask task;
	
	SplashFinishListener(EnsureSplashFinishedTask task) {
		this.task = task;
	}

	@Override
	public final void onFinished(DelayedRunner instance) {
		task.notifyResult(1, 0);
		// With pendingWait cleared, a later NOTIFY_ID_53 finds no pending wait and only sets
		// splashNotified, so the task is not reported a second time.
		task.pendingWait = null;
	}
}
