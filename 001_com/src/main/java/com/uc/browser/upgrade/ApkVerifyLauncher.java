package com.uc.browser.upgrade;

final class ApkVerifyLauncher implements Runnable {
    final UpgradeManager manager;

    ApkVerifyLauncher(UpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    public final void run() {
        new ApkVerifyTask(this.manager, (byte) 0).execute(new String[]{UpgradeManager.getUpgradeApkPath()});
    }
}
