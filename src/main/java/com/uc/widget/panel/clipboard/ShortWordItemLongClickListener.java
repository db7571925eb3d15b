/*
 * Forwards long presses on short-word rows to the panel listener. It returns true, marking the
 * event consumed, only when a listener exists.
 */
package com.uc.widget.panel.clipboard;

import android.view.View;
import android.widget.AdapterView;

final class ShortWordItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final ClipboardPanelContent panel;

	ShortWordItemLongClickListener(ClipboardPanelContent clipboardpanelcontent) {
		panel = clipboardpanelcontent;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		boolean flag = false;
		if (panel.listener != null) {
			panel.listener.onShortWordItemLongClick(i);
			flag = true;
		}
		return flag;
	}
}
