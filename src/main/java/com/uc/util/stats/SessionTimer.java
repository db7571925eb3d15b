/*
 * Keeps static session timestamps. start clears the buffer and records both times only once,
 * guarded by the shared AppFlags.sessionStarted flag. touch refreshes the update time.
 */
package com.uc.util.stats;

import com.uc.AppFlags;

public final class SessionTimer {
	private static long sessionStart = 0;
    private static long lastUpdate = 0;
    private static StringBuffer buffer = new StringBuffer();
    
    public static void start() {
        if (!AppFlags.sessionStarted) {
            buffer.setLength(0);
            sessionStart = System.currentTimeMillis();
            lastUpdate = System.currentTimeMillis();
            AppFlags.sessionStarted = true;
        }
    }

    public static void touch() {
        lastUpdate = System.currentTimeMillis();
    }
    
    public static void release() {
    }
}
