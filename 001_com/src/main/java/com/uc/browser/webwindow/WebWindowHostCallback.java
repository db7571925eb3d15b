package com.uc.browser.webwindow;

import com.uc.framework.FloatWindow;
import com.uc.framework.MenuPanelManager;

/**
 * Supplies a web window's FloatWindow and MenuPanelManager and receives its pause, resume and
 * destroy calls.
 */
public interface WebWindowHostCallback {
    FloatWindow getAdManager();

    MenuPanelManager getWindowPanel();

    void onPause();

    void onResume();

    void onDestroy();
}
