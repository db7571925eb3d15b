/*
 * On a long press, rebinds the owning item view to its own task info and returns true to consume
 * the event.
 */
package com.uc.browser.download;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
	final DownloadItemView owner;
	
	
	LongClickListener(DownloadItemView downloaditemview) {
		owner = downloaditemview;
	}

	public final boolean onLongClick(View view) {
		owner.bindView(owner.taskInfo);
		return true;
	}
}
