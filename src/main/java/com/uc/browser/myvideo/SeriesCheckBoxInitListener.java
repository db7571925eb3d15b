/*
 * When called with which 9507092, the series delete dialog's button callback sets its checkbox
 * from the stored setting flag. SeriesConfirmListener writes that flag, so the checkbox starts at
 * the last state the user confirmed.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class SeriesCheckBoxInitListener implements OnDialogButtonListener {
    final MyVideoSeriesWindow window;

    SeriesCheckBoxInitListener(MyVideoSeriesWindow myVideoSeriesWindow) {
        this.window = myVideoSeriesWindow;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int which) {
        if (which == 9507092) {
            CheckBox cb = (CheckBox) dialog.findViewById(this.window.checkBoxId);
            if (cb != null) {
                cb.setChecked(SettingFlags.getFlag("162F81E5BD306B7EC57DD96CE92A7035"));
            }
        }
    }
}
