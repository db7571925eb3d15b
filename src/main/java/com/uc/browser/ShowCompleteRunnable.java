/*
 * Runs on the host handler after a failed core dex load. It hides the current toast, then hands
 * CompleteRunnable to DexLoadStats to report the error.
 */
package com.uc.browser;

import com.uc.util.system.DexLoadStats;
import com.uc.widget.toast.ToastManager;

final class ShowCompleteRunnable implements Runnable {
	final LoadCoreDexTask owner;
	ShowCompleteRunnable(LoadCoreDexTask loadCoreDexTask) {
		this.owner = loadCoreDexTask;
	}
	@Override
	public final void run () {
		ToastManager.getInstance().hide();
		DexLoadStats.execute(new CompleteRunnable(this));
	}
}
