package com.MelvaLor.webkit.utils;

/** The memory figures module SystemInfo reports through once the memory modules are up. */
public final class MemoryInfo {
    private static MemoryInfo sInstance;

    private MemoryInfo() {
    }

    public static synchronized MemoryInfo getInstance() {
        if (sInstance == null) {
            sInstance = new MemoryInfo();
        }
        return sInstance;
    }
}
