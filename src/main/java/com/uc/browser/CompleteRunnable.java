/*
 * Last step of the core dex failure path; it reports code 0 with the core dex load error.
 */
package com.uc.browser;

final class CompleteRunnable implements Runnable {
	final ShowCompleteRunnable owner;
	CompleteRunnable(ShowCompleteRunnable showCompleteRunnable) {
		this.owner = showCompleteRunnable;
	}
	@Override
	public final void run () {
		owner.owner.notifyResult(0, TaskCodes.ERROR_LOAD_CORE_DEX);
	}
}
