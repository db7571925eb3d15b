/*
 * Reacts to screen on and off broadcasts. It tells the loaded web core about lock or unlock and
 * sends NOTIFY_ID_41 with false for off and true for on. Screen-off also queues two dispatcher
 * messages. The work is bracketed by PerfMonitor begin and end marks under one key.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.AppFlags;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.perf.PerfMonitor;

final class ScreenStateReceiver extends BroadcastReceiver {
    final BrowserController controller;

    ScreenStateReceiver(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            PerfMonitor.begin("c4812");
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (AppFlags.webCoreLoaded) {
                    CoreFactory.getUCMobileWebKit().onScreenLock();
                }
                MessageDispatcher messageDispatcher = BrowserController.mDispatcher;
                // Message 1617 is delayed 180000 ms, which is three minutes. Message 1528 below is
                // sent at once.
                MessageDispatcher.sendEmptyMessageDelayed(1617, 180000L);
                messageDispatcher = BrowserController.mDispatcher;
                MessageDispatcher.sendEmptyMessageDelayed(1528, 0L);
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_41, Boolean.valueOf(false)));
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                if (AppFlags.webCoreLoaded) {
                    CoreFactory.getUCMobileWebKit().onScreenUnLock();
                }
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_41, Boolean.valueOf(true)));
            }
            PerfMonitor.end("c4812");
        }
    }
}
