package com.uc.browser.appmanager;

import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * When the dialog's close button is pressed, stores whether the box was ticked as "1" or "0" under
 * the delete-file setting and passes the same value to the row's setChecked. It returns false in
 * every case.
 */
public final class DeleteFileCheckListener implements OnDialogKeyCodeFilter {

	final int checkBoxId;
	final AppListItemView item;
	// 持有控制器实例
	final AppUpgradeController controller;

	public DeleteFileCheckListener(AppUpgradeController controller,
			int checkBoxId, AppListItemView item) {
		this.controller = controller;
		this.checkBoxId = checkBoxId;
		this.item = item;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int which) {
		if (which == AbstractDialog.closeButtonId) {
			View checkBoxView = dialog.findViewById(checkBoxId);
			if (checkBoxView != null && checkBoxView instanceof CheckBox) {
				boolean isChecked = ((CheckBox) checkBoxView).isChecked();
				SettingModel.setValueByKey("IsDeleteFileWithDownLoadTask", isChecked ? "1" : "0");
				item.setChecked(isChecked);
			}
		}
		return false;
	}
}
