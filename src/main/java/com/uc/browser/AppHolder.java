/*
 * Holds a reference to the application object, set once at construction.
 */
package com.uc.browser;

final class AppHolder {
    final UCMobileApp app;

    AppHolder(UCMobileApp app) {
        this.app = app;
    }
}
