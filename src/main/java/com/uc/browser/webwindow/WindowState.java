/*
 * Holds a saved window set: one WindowInfo per window in items, plus the current window's index.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;

final class WindowState {
    public ArrayList items;
    public int currentIndex;
    final WindowStateManager owner;

    WindowState(WindowStateManager windowStateManager) {
        owner = windowStateManager;
    }
}
