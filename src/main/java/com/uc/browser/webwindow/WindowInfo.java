/*
 * Holds one window's saved history: its URL list and the index of the current entry in it.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;

final class WindowInfo {
    public ArrayList urls;
    public int currentIndex;
    final WindowStateManager owner;

    WindowInfo(WindowStateManager windowStateManager) {
        owner = windowStateManager;
    }
}
