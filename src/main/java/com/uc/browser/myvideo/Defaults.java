package com.uc.browser.myvideo;

/**
 * Where a queued video download starts: one int constant, from 1 like the other flag classes;
 * the request keeps it minus one.
 */
public final class Defaults {
    public static final int START_INDEX = 1;

    private Defaults() {
    }
}
