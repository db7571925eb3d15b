package com.uc.browser.webwindow;

import com.uc.framework.FloatWindow;
import com.uc.framework.MenuPanelManager;

/**
 * Supplies a web window's FloatWindow and MenuPanelManager and receives its menu opened, closed and
 * dismissed calls.
 */
public interface WebWindowHostCallback {
    FloatWindow getAdManager();

    MenuPanelManager getWindowPanel();

    void onOpened();

    void onClosed();

    void onDismissed();
}
