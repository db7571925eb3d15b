/*
 * Key filter for the ringtone-choice dialog. On the positive button it reads the checked radio
 * button and passes the file path and that id to the owning FileMenuActions.setAsRingtone, then
 * dismisses. The negative button only dismisses.
 */
package com.uc.browser.file.dialog;

import android.widget.RadioGroup;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ChoiceDialogFilter implements OnDialogKeyCodeFilter {
    final FileMenuActions owner;
    final FileItem fileInfo;

    ChoiceDialogFilter(FileMenuActions actions, FileItem info) {
        this.owner = actions;
        this.fileInfo = info;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int button) {
        RadioGroup choices = (RadioGroup) dialog.findViewById(FileMenuActions.ID_RINGTONE_MENU);
        if (button == AbstractDialog.positiveButtonId) {
            int selectedId = choices.getCheckedRadioButtonId();
            this.owner.setAsRingtone(this.fileInfo.path, selectedId);
            dialog.dismiss();
        } else if (button == AbstractDialog.negativeButtonId) {
            dialog.dismiss();
        }
        // Returns false for every button, including ids that are neither positive nor negative.
        return false;
    }
}
