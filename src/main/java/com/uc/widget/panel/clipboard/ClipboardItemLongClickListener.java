/*
 * Forwards long presses on clipboard rows to the panel listener. It returns true, marking the
 * event consumed, only when a listener exists, so a null listener leaves the event unhandled.
 */
package com.uc.widget.panel.clipboard;

import android.view.View;
import android.widget.AdapterView;

final class ClipboardItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final ClipboardPanelContent panel;

	ClipboardItemLongClickListener(ClipboardPanelContent clipboardpanelcontent) {
		panel = clipboardpanelcontent;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		boolean flag = false;
		if (panel.listener != null) {
			panel.listener.onClipboardItemLongClick(i);
			flag = true;
		}
		return flag;
	}
}
