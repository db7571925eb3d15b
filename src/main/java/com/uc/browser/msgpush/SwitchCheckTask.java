/*
 * Delayed check posted by onBind. When either enable_bkg_process or SETTING_MSG_ENABLE reads
 * exactly "0", it shuts the service down, killing its process; otherwise it does nothing.
 */
package com.uc.browser.msgpush;

final class SwitchCheckTask implements Runnable {
    final RemoteBackgroundProcess service;

    SwitchCheckTask(RemoteBackgroundProcess remoteBackgroundProcess) {
        this.service = remoteBackgroundProcess;
    }

    @Override
    public final void run() {
        String setting = RemoteBackgroundProcess.getSetting("enable_bkg_process");
        String setting2 = RemoteBackgroundProcess.getSetting("SETTING_MSG_ENABLE");
        new StringBuilder("backgroundProcessSwitch is: ").append(setting).append(" ,settingSwitch is: ").append(setting2);
        if ("0".equals(setting) || "0".equals(setting2)) {
            this.service.shutdown();
        }
    }
}
