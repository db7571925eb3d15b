/*
 * Starts the first retry: loads the owner's module in the background with its context and sync
 * mode, reporting to the given callback.
 */
package com.uc.util.system;

final class ReloadFirstTask implements Runnable {
	final RetryLoadCallback owner;
	final DexLoadCallback callback;

	ReloadFirstTask(RetryLoadCallback owner, DexLoadCallback callbackTask) {
		this.owner = owner;
		this.callback = callbackTask;
	}

	@Override
	public final void run() {
		DexLoader.loadDexInBackground(owner.context, owner.type, callback, owner.sync);
	}
}
