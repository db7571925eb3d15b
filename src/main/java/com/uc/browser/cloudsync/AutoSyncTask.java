/*
 * Raises action 9 on the window's current listener and restarts the auto-sync countdown; does
 * nothing while no listener is set.
 */
package com.uc.browser.cloudsync;

final class AutoSyncTask implements Runnable {

	final CloudSyncWindow owner;

	AutoSyncTask(CloudSyncWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.listener != null) {
			owner.listener.onAction(9);
			owner.lastSyncTime = System.currentTimeMillis();
		}
	}
}
