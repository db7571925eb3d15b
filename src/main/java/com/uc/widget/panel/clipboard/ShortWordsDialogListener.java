/*
 * Dialog button listener for the add-short-word dialog. For any of three specific button ids it
 * broadcasts NOTIFY_ID_20 with payload 1, and it ignores every other id.
 */
package com.uc.widget.panel.clipboard;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ShortWordsDialogListener implements OnDialogButtonListener {
	final ShortWordsTabView tab;
	
	ShortWordsDialogListener(ShortWordsTabView shortwordstabview) {
		tab = shortwordstabview;
	}

	@Override
	public final void onButtonClick(AbstractDialog abstractdialog, int i) {
		switch (i) {
		default:
			return;

		case 9508093:
		case 9507093:
		case 9507094:
			// ClipboardPanelContent.notify handles payload 1 with its clipboard-list reload
			// branch.
			NotificationCenter.getInstance().dispatch(
					new NotifyEvent(
							NotificationCenter.NOTIFY_ID_20, 
							Integer.valueOf(1)));
			break;
		}
	}
}
