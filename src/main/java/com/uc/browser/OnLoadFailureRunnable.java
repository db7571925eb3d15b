/*
 * Failure callback of the core dex load; it posts ShowCompleteRunnable to the host handler, which
 * hides the toast and reports the failure.
 */
package com.uc.browser;

final class OnLoadFailureRunnable implements Runnable {
	final CoreDexLoadRunnable owner;
	OnLoadFailureRunnable(CoreDexLoadRunnable coreDexLoadRunnable) {
		this.owner = coreDexLoadRunnable;
	}
	@Override
	public final void run () {
		LoadCoreDexTask task = owner.task;
		task.host3.handler.post(new ShowCompleteRunnable(task));
	}
}
