package com.uc.browser.webwindow;

import android.os.Bundle;

/**
 * A saved window state before the page view restores it: the bundle must read its history
 * entries with this app's class loader.
 */
final class ConnectionState {
    private ConnectionState() {
    }

    static void prepare(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(WebWindow.class.getClassLoader());
        }
    }
}
