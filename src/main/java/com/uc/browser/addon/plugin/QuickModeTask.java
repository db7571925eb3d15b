/*
 * Runnable posted by QuickModeHandler that sends a message with what = 1744 through the host's
 * controller with sendMessageSync.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

final class QuickModeTask implements Runnable {
    final QuickModeHandler quickMode;

    QuickModeTask(QuickModeHandler quickModeHandler) {
        this.quickMode = quickModeHandler;
    }

    public final void run() {
        Message message = new Message();
        message.what = 1744;
        this.quickMode.host.getController().sendMessageSync(message);
    }
}
