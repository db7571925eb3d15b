/*
 * Clears the stored push notification data through PushMessageStore.clearNotifyData when run.
 */
package com.uc.browser.notificationcenter;

import com.MelvaLor.push.PushMessageStore;

final class ClearPushCacheTask implements Runnable {
	final NotificationStore store;
	
	ClearPushCacheTask(final NotificationStore store) {
		this.store = store;
	}
	
	@Override
	public final void run() {		
		final PushMessageStore store = PushMessageStore.getInstance();
		PushMessageStore.clearNotifyData();
	}
}
