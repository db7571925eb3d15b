/*
 * Click handler for the tab bar's close icon. It calls the widget callback's onShow, and does
 * nothing when that callback is null.
 */
package com.uc.widget.panel.clipboard;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	final ClipboardTabWidget tabWidget;

	CloseClickListener(ClipboardTabWidget clipboardtabwidget) {
		this.tabWidget = clipboardtabwidget;
	}

	@Override
	public final void onClick(View v) {
		if (tabWidget.listener != null)
			tabWidget.listener.onShow();
	}
}
