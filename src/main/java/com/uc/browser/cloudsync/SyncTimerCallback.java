/*
 * Timer callback that flags the manager and re-arms the timer with the same delay the manager's
 * constructor used, so it keeps firing.
 */
package com.uc.browser.cloudsync;

import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TimerCallback;

final class SyncTimerCallback
	implements TimerCallback
{

	SyncTimerCallback(SyncManager manager)
	{
		owner = manager;
	}

	@Override
	public final void onTimer(DelayedRunner delayedrunner)
	{
		owner.timerFired = true;
		owner.timer.schedule(0x36ee80L);
	}

	final SyncManager owner;
}
