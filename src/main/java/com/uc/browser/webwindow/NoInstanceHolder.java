/*
 * Has no fields; the byte constructor ignores its argument and delegates.
 */
package com.uc.browser.webwindow;

final class NoInstanceHolder {
    private NoInstanceHolder() {}

    NoInstanceHolder(byte b) {
        this();
    }
}
