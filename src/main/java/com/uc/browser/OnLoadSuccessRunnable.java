/*
 * Success callback of the core dex load; it posts UploadCoreDataRunnable to the host handler, then
 * reports success without waiting for that runnable to run.
 */
package com.uc.browser;

final class OnLoadSuccessRunnable implements Runnable {
	final CoreDexLoadRunnable owner;
	OnLoadSuccessRunnable(CoreDexLoadRunnable coreDexLoadRunnable) {
		this.owner = coreDexLoadRunnable;
	}
	@Override
	public final void run () {
		LoadCoreDexTask task = owner.task;
		task.host3.handler.post(new UploadCoreDataRunnable(task));
		task.notifyResult(1, 0);
	}
}
