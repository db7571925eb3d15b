/*
 * Handles the close button of the clear-records dialog. It turns the dialog's checked boxes into
 * eight "0"/"1" clear flags, stores them in SettingModel and runs clearUserData, then records
 * stats. If the cache was cleared it shows the waiting dialog; otherwise it shows a toast when
 * anything was cleared. Every button returns false.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.ac.settings.ClearRecordDialog;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ClearDataListener implements OnDialogKeyCodeFilter {
    final SettingWindow settings;
    final ClearRecordDialog clearOptions;

    ClearDataListener(SettingWindow sw, ClearRecordDialog cd) {
        this.settings = sw;
        this.clearOptions = cd;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean didClear = false;
        int i;
        // Any other button does nothing.
        if (AbstractDialog.closeButtonId == buttonId) {
            boolean[] check = ClearRecordDialog.getChecked();
            int len = check.length;
            // The array is indexed in the same order as the stores below: address bar, search
            // history, visit history, cache, cookie, user data, form data, flash cache. Any entry
            // not set stays "0".
            String[] value = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
            String str;
            if (4 == len) {
                // with four options each checkbox covers several of the stored clear flags
                str = !check[0] && !check[1] && !check[2] && !check[3] ? "0" : "1";
                // Box 2 sets the three history flags (indexes 0 to 2), box 3 sets cache and flash
                // cache (3 and 7), box 0 sets cookie (4), and box 1 sets form data (6). User data
                // (5) stays "0". For example, checking only box 3 gives 0,0,0,1,0,0,0,1.
                if (check[2]) {
                    value[2] = "1";
                } else {
                    value[2] = "0";
                }
                value[0] = value[1] = value[2];
                if (check[3]) {
                    value[3] = "1";
                } else {
                    value[3] = "0";
                }
                value[7] = value[3];
                if (check[0]) {
                    value[4] = "1";
                } else {
                    value[4] = "0";
                }
                if (check[1]) {
                    value[6] = "1";
                } else {
                    value[6] = "0";
                }
                // didClear is true when at least one of the four boxes is checked.
                didClear = str == "1";
            } else {
                // With any other box count, box i sets flag i directly, and any checked box sets
                // didClear.
                for (i = 0; i < len; i++) {
                    if (check[i]) {
                        value[i] = "1";
                        didClear = true;
                    } else {
                        value[i] = "0";
                    }
                }
            }
            SettingModel.setValueByKey("IsClearAddressBar", value[0]);
            SettingModel.setValueByKey("IsClearSearchHistory", value[1]);
            SettingModel.setValueByKey("IsClearVisitHistory", value[2]);
            SettingModel.setValueByKey("IsClearCache", value[3]);
            SettingModel.setValueByKey("IsClearCookie", value[4]);
            SettingModel.setValueByKey("IsClearUsData", value[5]);
            SettingModel.setValueByKey("IsClearFormData", value[6]);
            SettingModel.setValueByKey("IsClearFlashCache", value[7]);
            StatsModel.addMenuStats("a21");
            SettingModel.clearUserData();
            StatsTracker.reportStat("ClearDataFlag");
            // When the cache is cleared, the waiting dialog replaces the toast; ClearFinishTask
            // later closes it and shows the toast. pendingFlag is set only when user data is also
            // cleared, which the four-box layout never does.
            if ("1".equals(value[3])) {
                SettingWindow.showUpgradeCheckingDialog(this.settings);
                if ("1".equals(value[5])) {
                    this.settings.pendingFlag = true;
                }
            } else if (didClear) {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toast.showToast((byte) 0, ThemeResources.getString(767), 0);
            }
        }
        return false;
    }
}
