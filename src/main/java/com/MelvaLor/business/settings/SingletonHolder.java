package com.MelvaLor.business.settings;

/** Creates the shared BrowserSettings on first use. */
final class SingletonHolder {
    static final BrowserSettings instance = new BrowserSettings((byte) 0);

    private SingletonHolder() {
    }
}
