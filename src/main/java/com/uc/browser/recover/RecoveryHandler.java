/*
 * Receives the message that opens the recovery prompt. For arg1 1 with a Context in obj, it builds
 * a RecoveryDialog, adds its two buttons, highlights the positive one, and wires in a
 * RecoveryDialogListener bound to the shared controller.
 */
package com.uc.browser.recover;

import android.content.Context;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;

final class RecoveryHandler extends NamedHandler {
    final RecoveryController controller;

    RecoveryHandler(RecoveryController recoveryController, String str) {
        super(str);
        this.controller = recoveryController;
    }

    @Override
    public final void handleMessage(Message message) {
        RecoveryDialog recoveryDialog;
        super.handleMessage(message);
        // This flag is set for every message whatever arg1 is; the second flag below is set only
        // after the dialog is shown.
        SettingFlags.setFlag("b86c9f1ec03020afd81d96ef84674abd", true);
        switch (message.arg1) {
            case 1:
                // Without a Context, the message does nothing beyond setting the first flag.
                if (message.obj != null) {
                    Context context = (Context) message.obj;
                    RecoveryController recoveryController = this.controller;
                    recoveryDialog = new RecoveryDialog(context);
                    ThemeManager.getInstance().getResources();
                    recoveryDialog.setButtons(ThemeResources.getString(1739), ThemeResources.getString(1738));
                    recoveryDialog.window.highlightViewId = AbstractDialog.positiveButtonId;
                    recoveryDialog.setListener(new RecoveryDialogListener(recoveryController, context));
                    recoveryDialog.show();
                    SettingFlags.setFlag("14ab0b78fca4fd0bd6c0b6568eebd120", true);
                }
                break;
            default:
                break;
        }
    }
}
