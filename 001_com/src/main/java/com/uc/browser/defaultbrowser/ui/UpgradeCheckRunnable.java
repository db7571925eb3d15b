package com.uc.browser.defaultbrowser.ui;

import android.os.Message;

import com.uc.framework.MessageDispatcher;

/**
 * Runs once the checking dialog has shown for a while: closes it and asks the upgrade manager
 * for a check the user started (message 1296).
 */
final class UpgradeCheckRunnable implements Runnable {
    final SettingWindow controller;

    UpgradeCheckRunnable(SettingWindow controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SettingWindow.dismissUpgradeCheckingDialog(this.controller);
        Message message = new Message();
        message.what = 1296;
        MessageDispatcher.sendDelayed(message, 0L);
    }
}
