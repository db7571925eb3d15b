/*
 * Handles the close button of the reset dialog. It resets all settings in SettingModel, shows the
 * reset toast and reapplies system settings to the app context. If a default browser window
 * exists, it also reports the reset stat and refreshes that window's rows. The menu stat is
 * recorded either way, and false is always returned.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ResetSettingListener implements OnDialogKeyCodeFilter {
    final SettingWindow settings;

    ResetSettingListener(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            SettingModel.resetSetting();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(768), 0);
            SystemUtil.applySystemSettings(AppContext.context);
            if (this.settings.defaultBrowserWindow != null) {
                StatsTracker.reportStat("RESET_SETTING");
                this.settings.defaultBrowserWindow.refreshItems();
            }
            StatsModel.addMenuStats("a89");
        }
        return false;
    }
}
