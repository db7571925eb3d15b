package com.uc.framework;

/** The kinds of window handed to WindowView's constructor (its tab style). */
public final class WindowType {
    public static final int DEFAULT = TabStyle.DEFAULT;

    private WindowType() {
    }
}
