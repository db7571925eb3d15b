/*
 * Menu panel callback that is also told to close its window.
 */
package com.uc.browser.certificate;

import com.uc.framework.MenuPanelCallback;

public interface CloseListener extends MenuPanelCallback {
    void onCloseWindow();
}
