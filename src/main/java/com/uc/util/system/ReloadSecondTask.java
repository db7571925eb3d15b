/*
 * Starts the second retry: loads the owner's module in the background with its context and sync
 * mode, reporting to the given callback.
 */
package com.uc.util.system;

final class ReloadSecondTask implements Runnable {
	final RetryLoadCallback owner;
	final DexLoadCallback callback;

	ReloadSecondTask(RetryLoadCallback owner, DexLoadCallback callbackTask) {
		this.owner = owner;
		this.callback = callbackTask;
	}

	@Override
	public final void run() {
		DexLoader.loadDexInBackground(owner.context, owner.type, callback, owner.sync);
	}
}
