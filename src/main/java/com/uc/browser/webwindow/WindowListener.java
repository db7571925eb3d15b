/*
 * Receives window-list changes as an event code, an index and the window.
 */
package com.uc.browser.webwindow;

public interface WindowListener {
    void onWindowChanged(int i, int i2, WindowTab webWindow3);
}
