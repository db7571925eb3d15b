/*
 * Dialog callback that, when the dialog reports button id 9507092, sets the controller's
 * confirmation checkbox from a stored setting flag, so the box shows the last value saved by
 * DeleteConfirmListener under the same key.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class CheckBoxInitListener implements OnDialogButtonListener {

    final MyVideoController controller;

    CheckBoxInitListener(MyVideoController myVideoController) {
        controller = myVideoController;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int i) {
        if (i == 9507092) {
            // The checkbox is found by the id the controller generated for its dialog. If the view
            // is absent, the dialog is left as it is.
            CheckBox checkBox = (CheckBox) abstractDialog.findViewById(controller.checkBoxId);
            if (checkBox != null) {
                checkBox.setChecked(SettingFlags.getFlag("162F81E5BD306B7EC57DD96CE92A7035"));
            }
        }
    }
}
