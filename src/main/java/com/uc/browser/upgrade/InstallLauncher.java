/*
 * Runnable that asks the assistant helper's service to install an upgrade APK: it takes the
 * helper's intent, adds tp INSTALL_UCMOBILE and apkPath from upgradeInfo.url, and starts it
 * through the owner's context.
 */
package com.uc.browser.upgrade;

import android.content.Intent;

import com.uc.ppassistant.PpAssistantHelper;

final class InstallLauncher implements Runnable {
    final UpgradeManager owner;
    final UpgradeDialogInfo upgradeInfo;

    InstallLauncher(UpgradeManager ownr, UpgradeDialogInfo updatInfo) {
        this.owner = ownr;
        this.upgradeInfo = updatInfo;
    }

    @Override
    public final void run() {
        PpAssistantHelper.getInstance();
        Intent intent = PpAssistantHelper.createIntent();
        intent.putExtra("tp", "INSTALL_UCMOBILE");
        intent.putExtra("apkPath", this.upgradeInfo.url);
        this.owner.context.startService(intent);
    }
}
