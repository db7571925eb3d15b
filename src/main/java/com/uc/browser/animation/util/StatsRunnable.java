/*
 * Posted by GuideView 500 ms after an overscroll with pageInfo checked; runs a CopyIconToApkTask
 * for the PpAssistantHelper instance with no arguments.
 */
package com.uc.browser.animation.util;

import com.uc.ppassistant.CopyIconToApkTask;
import com.uc.ppassistant.PpAssistantHelper;

final class StatsRunnable implements Runnable {
	final GuideView owner;

	StatsRunnable(GuideView view) {
		this.owner = view;
	}

	public final void run() {
		PpAssistantHelper helper = PpAssistantHelper.getInstance();
		new CopyIconToApkTask(helper).execute(new String[0]);
	}
}
