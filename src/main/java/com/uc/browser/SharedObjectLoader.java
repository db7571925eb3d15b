package com.uc.browser;

/** Native entry of the shell library that trims the memory maps of the loaded libraries. */
public final class SharedObjectLoader {
    private SharedObjectLoader() {
    }

    public static native void nativeShrinkSoMaps();
}
