/*
 * Forwards taps on clipboard rows to ClipboardPanelContent's listener, passing the row position.
 * It does nothing while that listener is null.
 */
package com.uc.widget.panel.clipboard;

import android.view.View;
import android.widget.AdapterView;

final class ClipboardItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ClipboardPanelContent panel;

	ClipboardItemClickListener(ClipboardPanelContent clipboardpanelcontent) {
		panel = clipboardpanelcontent;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (panel.listener != null) 
			panel.listener.onClipboardItemClick(i);
	}
}
