/*
 * Handles the single-task delete dialog. On the close button it deletes task itemId, passing the
 * checkbox state, and stores that state in the setting flag that CheckBoxSyncListener reads back.
 * It then dismisses the dialog and records one stats event. Other buttons return false and leave
 * the dialog open.
 */
package com.uc.browser.download;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class SettingToggleListener implements OnDialogKeyCodeFilter {
    final DownloadCreator owner;
    final DialogWrapper callback;
    final int itemId;
    final int mode;
    
    SettingToggleListener(final DownloadCreator owner, final int itemId, final DialogWrapper dialog, final int mode) {
        this.owner = owner;
        this.itemId = itemId;
        this.callback = dialog;
        this.mode = mode;
    }
    
    @Override
    public final boolean onButtonCheck(final AbstractDialog dialog, final int n) {
        boolean b = false;
        try {
            if (n == AbstractDialog.closeButtonId) {
                // A missing checkbox throws here and falls into the catch, so nothing is deleted.
                final boolean checked = ((CheckBox)dialog.findViewById(owner.idButtonCopy)).isChecked();
                final DownloadController taskManager = owner.taskManager;
                // Deletion runs before the flag write, so if it throws, the flag and the dialog
                // stay unchanged and false is returned.
                DownloadController.deleteTask(itemId, checked);
                SettingFlags.setFlag("8214288B7BD19E535CAF3C33F3974385", checked);
                // Set before dismiss, so an exception from dismiss or the stats calls still
                // returns true.
                b = true;
                this.callback.dismiss();
                // Mode 1005 selects the dl_15/dl_14 pair and any other mode selects dl_9/dl_8; a
                // ticked box records the first event of the pair.
                switch (mode) {
                    case 1005: {
                        if (checked) {
                            StatsModel.addCustomStats("dl_15");
                            return true;
                        } else {
                            StatsModel.addCustomStats("dl_14");
                        }
                        return true;
                    }
                    default:
                        if (checked) {
                            StatsModel.addCustomStats("dl_9");
                            return true;
                        } else {
                            StatsModel.addCustomStats("dl_8");
                        }
                        return true;
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
        return b;
    }
}
