/*
 * Callbacks that FileChooseView fires when its path field is tapped and when its confirm item is
 * pressed.
 */
package com.uc.browser.download;

import com.uc.framework.MenuPanelCallback;

public interface FileChooseCallback extends MenuPanelCallback {
    void onFileSelected();

    void onConfirm();
}
