/*
 * Holds a process-wide mode, set to 0 when the class loads.
 */
package com.uc.framework;

public final class GlobalState {
    private static int pendingMode = 0;
    public static int mode;

    static {
        pendingMode = 1;
        mode = 0;
    }
}
