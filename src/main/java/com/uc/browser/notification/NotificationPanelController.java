package com.uc.browser.notification;

import android.os.Message;

import com.uc.framework.EmptyWindowListener;

/** Key 108: message 1841 (the menu's notifications item, 10049) shows the notification panel (201). */
public final class NotificationPanelController extends EmptyWindowListener {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1841) {
            if (mPanelManager.getPanel(201) == null) {
                mPanelManager.getOrCreatePanel(201, this);
            }
            WindowManagerMenu panel = (WindowManagerMenu) mPanelManager.getPanel(201);
            if (panel != null) {
                panel.refresh();
                mPanelManager.showPanel(201, true);
            }
        }
    }
}
