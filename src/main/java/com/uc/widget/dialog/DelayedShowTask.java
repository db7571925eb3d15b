/*
 * Runnable that, when run, shows a dialog for the stored context through ActivityHolder.doShow.
 */
package com.uc.widget.dialog;

import android.content.Context;

final class DelayedShowTask implements Runnable {
	final ActivityHolder dialog;
	final Context context;

	DelayedShowTask(ActivityHolder dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void run() {
		ActivityHolder.doShow(context);
	}
}
