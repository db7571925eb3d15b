package com.MelvaLor.webkit;

/** Tells whether the web core thread has run its start-up message (code 0) yet. */
public class CoreInitHelper {
    private static volatile boolean sInitialized;

    /** The core thread ran its start-up message; a repeat changes nothing. */
    static void init() {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
