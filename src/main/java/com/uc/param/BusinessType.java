package com.uc.param;

/** The kinds of business requests and results, by which listeners register and results are told apart. */
public final class BusinessType {
    /** Every kind (for unregistering from all). */
    public static final int ALL = -1;
    public static final int TYPE_OTHER = 0;
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    /** The us server's results (UsDataManager), under the three names their listeners read them by. */
    public static final int TYPE_WEBKIT = 3;
    public static final int US_DATA = 3;
    public static final int player = 3;
    public static final int dispatcher = 6;
    public static final int foxy = 7;

    private BusinessType() {
    }
}
