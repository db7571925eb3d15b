/*
 * Dialog button listener for the clipboard edit dialog. Three specific button ids each dispatch
 * NOTIFY_ID_20 with the value 1 through NotificationCenter, and every other id is ignored.
 */
package com.uc.widget.panel.clipboard;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ClipboardMenuListener implements OnDialogButtonListener {
    final ClipboardManagerPanel owner;

    ClipboardMenuListener(ClipboardManagerPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int button) {
        switch (button) {
            // Unlisted ids return at once, and the three cases below all lead to the same
            // dispatch.
            default:
                return;
            case 9507093:
            case 9507094:
            case 9508093:
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(1)));
        }
    }
}
