/*
 * Defers task creation: when run, hands the captured bundle to the controller's dialog helper,
 * which builds the task from it.
 */
package com.uc.browser.download;

import android.os.Bundle;

final class BundleDispatchRunnable implements Runnable {
	final DownloadController page;
	final Bundle bundle;
	
	

	BundleDispatchRunnable(DownloadController downloadcontroller, Bundle bundle1) {
		page = downloadcontroller;
		bundle = bundle1;
	}


	public final void run() {
		page.getDialogHelper().createTaskFromBundle(bundle);
	}
}
