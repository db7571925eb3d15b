/*
 * Runs on the host handler after a successful core dex load; it hides the current toast and
 * triggers the core data upload update.
 */
package com.uc.browser;

import com.MelvaLor.model.CoreDataUploadService;
import com.uc.widget.toast.ToastManager;

final class UploadCoreDataRunnable implements Runnable {
	final LoadCoreDexTask owner;
	UploadCoreDataRunnable(LoadCoreDexTask loadCoreDexTask) {
		this.owner = loadCoreDexTask;
	}
	@Override
	public final void run () {
		ToastManager.getInstance().hide();
		CoreDataUploadService.update();
	}
}
