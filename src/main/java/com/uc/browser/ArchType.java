package com.uc.browser;

/** The counters of crashstats.ini, numbered from 1; EnumOrdinalMap gives each its key. */
final class ArchType {
    static final int TOTAL = 1;
    /** A crash while the browser was in the foreground. */
    static final int FOREGROUND = 2;
    /** A crash while it was in the background. */
    static final int BACKGROUND = 3;
    static final int FG_EXCEPTION = 4;
    /** A crash with neither marker file. */
    static final int UNKNOWN = 5;

    private ArchType() {
    }
}
