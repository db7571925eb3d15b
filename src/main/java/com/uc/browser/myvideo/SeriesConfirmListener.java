/*
 * On the positive button, reads the dialog's checkbox, deletes the selected series rows (removing
 * their files too if checked), reloads the content, and saves the checkbox state to the setting
 * flag that SeriesCheckBoxInitListener reads. Returns false for every button id.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class SeriesConfirmListener implements OnDialogKeyCodeFilter {
    final MyVideoSeriesWindow window;

    SeriesConfirmListener(MyVideoSeriesWindow myVideoSeriesWindow) {
        this.window = myVideoSeriesWindow;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int id) {
        if (id == AbstractDialog.positiveButtonId) {
            CheckBox cb = (CheckBox) dialog.findViewById(this.window.checkBoxId);
            boolean isDelAll = cb.isChecked();
            this.window.deleteSelected(isDelAll);
            this.window.initContent();
            SettingFlags.setFlag("162F81E5BD306B7EC57DD96CE92A7035", cb.isChecked());
        }
        return false;
    }
}
