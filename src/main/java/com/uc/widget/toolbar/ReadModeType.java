/*
 * Integer codes that choose which read-mode badge ForwardReadModeItem draws.
 */
package com.uc.widget.toolbar;

public final class ReadModeType {
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 2;

    private static final int[] VALUES = new int[]{
        1,
        2
    };
}
