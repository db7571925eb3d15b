/*
 * Handles the close button of the privacy check dialog. It reads the two proxy checkboxes, mobile
 * network first and then Wi-Fi, and queues a pending stat for each. It then applies both values
 * through the settings window and clears the quick-mode cloud store. Other buttons do nothing, and
 * false is always returned.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.ac.settings.PrivacyCheckDialog;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ProxySettingListener implements OnDialogKeyCodeFilter {
    final SettingWindow settings;
    final PrivacyCheckDialog proxyOptions;

    ProxySettingListener(SettingWindow sw, PrivacyCheckDialog pc) {
        this.settings = sw;
        this.proxyOptions = pc;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            boolean[] checkSet = PrivacyCheckDialog.getChecked();
            // With fewer than two entries the proxy keys are left alone, but the quickModeMgr
            // store is still cleared.
            if (checkSet.length >= 2) {
                // Each checkbox state becomes the string "1" or "0".
                String statKey1 = String.valueOf(checkSet[0] ? 1 : 0);
                String statKey2 = String.valueOf(checkSet[1] ? 1 : 0);
                StatsTracker stats = StatsTracker.getInstance();
                // Each stat is queued with the value stored before applySetting runs, so
                // StatsTracker can later compare the new value with the old one when it decides
                // whether to send the shared s_08 stat.
                stats.addPendingStat("UCProxyMobileNetwork", statKey1, SettingModel.getValueByKey("UCProxyMobileNetwork"));
                stats.addPendingStat("UCProxyWifi", statKey2, SettingModel.getValueByKey("UCProxyWifi"));
                this.settings.applySetting("UCProxyMobileNetwork", statKey1);
                this.settings.applySetting("UCProxyWifi", statKey2);
            }
            this.settings.quickModeMgr.clearCloundAccStore();
        }
        return false;
    }
}
