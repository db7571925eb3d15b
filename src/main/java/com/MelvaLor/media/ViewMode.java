package com.MelvaLor.media;

/**
 * Two integer view-mode constants with a non-public constructor.
 */
public final class ViewMode {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    private static final int[] VALUES = new int[]{MODE_FIRST, MODE_SECOND};

    protected ViewMode() {
    }
}
