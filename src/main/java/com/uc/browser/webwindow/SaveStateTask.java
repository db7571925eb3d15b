/*
 * Snapshots the host's window state into a bundle and hands it to the IO handler as message 1. Any
 * older queued message 1 is dropped first, so only the newest snapshot waits, and pending runs of
 * the save task are cancelled. Any throwable is swallowed.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Message;

final class SaveStateTask implements Runnable {
    final WindowStateManager owner;

    SaveStateTask(WindowStateManager windowstatemanager) {
        owner = windowstatemanager;
    }

    @Override
    public final void run() {
        try {
            Bundle bundle = new Bundle();
            owner.host.saveWindowState(bundle);
            owner.ioHandler.removeMessages(1);
            Message.obtain(owner.ioHandler, 1, bundle).sendToTarget();
            owner.handler.removeCallbacks(owner.saveTask);
            return;
        } catch (Throwable throwable) {
            return;
        }
    }
}
