/*
 * Holds back its notifyResult(1, 0) until a timer expires or NOTIFY_ID_53 arrives, choosing the
 * path in run() from BrowserController.queryLongValue(this). Zero reports at once, a positive
 * value starts a DelayedRunner whose SplashFinishListener reports when it finishes, and a negative
 * value waits for the notification. The NOTIFY_ID_53 registration made in the constructor serves
 * every path: the notification cancels a running timer and reports, completes a negative wait, or
 * is only recorded in splashNotified.
 */
package com.uc.browser;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.DelayedRunner;

final class EnsureSplashFinishedTask extends BaseTask implements NotifyListener {
	final AppContext manager;
	DelayedRunner pendingWait;
	boolean splashDone = false;
	private boolean splashNotified = false;

	public EnsureSplashFinishedTask(AppContext context) {
		super(context);
		this.manager = context;
		
		NotificationCenter.getInstance().register(this,
				NotificationCenter.NOTIFY_ID_53);
	}

	@Override
	public final void run() {
		long delay = BrowserController.queryLongValue(this);
		if(delay == 0x0L) {
			this.notifyResult(1, 0);
		} else if(delay > 0x0L) {
			pendingWait = new DelayedRunner();
			pendingWait.listener = new SplashFinishListener(this);
			pendingWait.start(delay);
		} else {
			// A negative delay reports here only if NOTIFY_ID_53 already arrived; otherwise
			// NOTIFY_ID_53 reports later and clears the flag.
			if (splashNotified) {
				this.notifyResult(1, 0);
			} else {
				splashDone = true;
			}
		}
		
	}

	@Override
	public final void notify(NotifyEvent event) {
		if (NotificationCenter.NOTIFY_ID_53 == event.type) {
			if (pendingWait != null) {
				pendingWait.cancel();
				notifyResult(1, 0);
				pendingWait = null;
			} else if (splashDone) {
				splashDone = false;
				notifyResult(1, 0);
			} else {
				splashNotified = true;
			}
			
			// Unregistered after the first NOTIFY_ID_53 whichever branch ran, so later
			// notifications of that id never reach this task.
			NotificationCenter.getInstance().unregister(this, NotificationCenter.NOTIFY_ID_53);
		}
		
		return;
	}
	
	@Override
	public final String getDescription() {
		return "Ensure Splash Finished";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.ENSURE_SPLASH_FINISHED;
	}

}
