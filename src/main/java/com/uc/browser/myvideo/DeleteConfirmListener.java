/*
 * Button filter for the delete confirmation dialog. On the Yes button it deletes the selected list
 * items, passing the checkbox state through, and rebuilds the list. It then stores that state
 * under the flag key that CheckBoxInitListener reads back.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.model.SettingFlags;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DeleteConfirmListener implements OnDialogKeyCodeFilter {

    final MyVideoController controller;

    DeleteConfirmListener(MyVideoController myVideoController) {
        controller = myVideoController;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (i == DialogLayoutBuilder.ID_BUTTON_YES) {
            // This expects the dialog to contain the view with controller.checkBoxId.
            // MyVideoController.showConfirmDialog attaches it through setTitleIconRes.
            CheckBox checkBox = (CheckBox) abstractDialog.findViewById(controller.checkBoxId);
            controller.deleteSelectedItems(checkBox.isChecked());
            // The list is rebuilt only after deleteSelectedItems, so the new items no longer
            // include the removed groups.
            controller.initContent();
            SettingFlags.setFlag("162F81E5BD306B7EC57DD96CE92A7035", checkBox.isChecked());
        }
        // The result is false for every button id, including Yes.
        return false;
    }
}
