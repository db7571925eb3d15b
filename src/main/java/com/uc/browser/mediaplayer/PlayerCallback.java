/*
 * Single close callback; ClickListener calls it and ClosePlayerListener implements it.
 */
package com.uc.browser.mediaplayer;

public interface PlayerCallback {
    void onClose();
}
