/*
 * On the dialog button with id 9507092, resets the owner's checkbox to the stored setting flag,
 * the same flag that SettingToggleListener writes when a task is deleted.
 */
package com.uc.browser.download;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class CheckBoxSyncListener implements OnDialogButtonListener {
    final DownloadCreator owner;
    
    CheckBoxSyncListener(final DownloadCreator owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onButtonClick(final AbstractDialog dialog, final int n) {
        if (n == 9507092) {
            final CheckBox checkBox = (CheckBox)dialog.findViewById(owner.idButtonCopy);
            // A dialog without this checkbox is left unchanged.
            if (checkBox != null) {
                checkBox.setChecked(SettingFlags.getFlag("8214288B7BD19E535CAF3C33F3974385"));
            }
        }
    }
}
