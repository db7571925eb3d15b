/*
 * Reacts to screen on/off broadcasts by driving a shared ForegroundMonitor. Screen off marks the
 * monitor as not in the foreground, stops it and asks its listener to hide the float. Screen on
 * restarts the monitor.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ForegroundMonitor manager;

    private ScreenStateReceiver(ForegroundMonitor fgManager) {
        this.manager = fgManager;
    }

    ScreenStateReceiver(ForegroundMonitor fgManager, byte unused) {
        this(fgManager);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        new StringBuilder("onReceive, action:").append(intent.getAction());
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.manager.foreground = false;
            this.manager.stop();
            // The listener is optional; with none set, screen off only stops the monitor.
            if (this.manager.listener != null) {
                this.manager.listener.hideFloat();
            }
        } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            // Screen on only restarts the monitor; the foreground flag is left for the monitor
            // itself to set.
            this.manager.start();
        }
    }
}
