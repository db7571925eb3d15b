package com.uc.browser.notification;

import android.content.Context;

import com.uc.framework.PopupPanel;

/** The window manager's popup menu (panel type 201); MenuPanelManager builds it and sets its listener. */
public final class WindowManagerMenu extends PopupPanel {
    public WindowManagerMenu(Context context) {
        super(context);
    }
}
