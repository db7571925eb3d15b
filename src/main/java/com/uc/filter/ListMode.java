package com.uc.filter;

/**
 * Switch states a resource list gives a key, as AccessControlMgr reads them (state - 1): a
 * white-list match allows (1), a black-list match denies (2), and a resource with no list leaves
 * the answer unknown (3).
 */
public final class ListMode {
    public static final int WHITE_LIST = 1;
    public static final int BLACK_LIST = 2;
    public static final int NO_LIST = 3;

    private ListMode() {
    }
}
