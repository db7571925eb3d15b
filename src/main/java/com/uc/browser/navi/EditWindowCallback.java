/*
 * Receives the edit window's outside-field touches and its saved title and URL.
 */
package com.uc.browser.navi;

import com.uc.framework.MenuPanelCallback;

public interface EditWindowCallback extends MenuPanelCallback {
    void createSeparator();

    boolean onEdited(String title, String url);
}
