/*
 * Answers a waiting sync request from the Wi-Fi safety dialog. On yes, the result is set from the
 * selected option. Option 1 turns the proxy security flag off. Option 2 also opens the Wi-Fi
 * settings. Option 3 stores the setting, turns the flag on and applies it.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.dialog.WifiSafeDialog;
import com.uc.util.system.SystemHelper;
import com.uc.widget.dialog.AbstractDialog;

final class ProxySecurityCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final IGenenalSyncResult result;
    final WifiSafeDialog dialog;

    ProxySecurityCallback(WebWindowDialogs owner, IGenenalSyncResult result, WifiSafeDialog dialog) {
        this.owner = owner;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog shownDialog, int buttonId) {
        if (buttonId == AbstractDialog.BUTTON_YES) {
            // -1 stays as the result when no known option is selected. Options 1, 2 and 3 become
            // results 0, 1 and 2.
            this.result.setIntResult(-1);
            if (1 == this.dialog.selectedOption) {
                this.result.setIntResult(0);
                SettingModel.setUseUCProxySecurityFlag(false);
            } else if (2 == this.dialog.selectedOption) {
                this.result.setIntResult(1);
                SystemHelper.getInstance().openWifiSetting(this.owner.context);
                SettingModel.setUseUCProxySecurityFlag(false);
            } else if (3 == this.dialog.selectedOption) {
                this.result.setIntResult(2);
                SettingModel.setValueByKey("NetworkUseUcproxySecurity", "1");
                SettingModel.setUseUCProxySecurityFlag(true);
                WebWindowHost.applyProxySecurity();
            }
        }

        // The waiting caller is released whatever button was pressed
        this.result.wakeUp();
        return false;
    }
}
