/*
 * Runs once a clear has finished. It closes the waiting dialog opened by ClearDataListener and
 * shows the cleared toast. If pendingFlag is set, it sends the settings window message and resets
 * the flag so the message goes out only once.
 */
package com.uc.browser.defaultbrowser.ui;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ClearFinishTask implements Runnable {
    final SettingWindow settings;

    ClearFinishTask(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final void run() {
        SettingWindow.dismissUpgradeCheckingDialog(this.settings);
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast((byte) 0, ThemeResources.getString(767), 0);
        if (this.settings.pendingFlag) {
            SettingWindow.sendSettingWindowMessage();
            this.settings.pendingFlag = false;
        }
    }
}
