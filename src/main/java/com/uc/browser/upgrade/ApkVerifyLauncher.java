/*
 * Runnable that starts an ApkVerifyTask on the manager's APK path, so running it triggers the
 * check of the stored upgrade APK.
 */
package com.uc.browser.upgrade;

final class ApkVerifyLauncher implements Runnable {
    final ApkUpgradeManager manager;

    ApkVerifyLauncher(ApkUpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    public final void run() {
        new ApkVerifyTask(this.manager, (byte) 0).execute(new String[]{ApkUpgradeManager.getApkPath()});
    }
}
