package com.uc.browser.appcenter;

/**
 * How an app center item is drawn: plain, marked as having messages, with a count badge or with an
 * update flag. Numbered from 1; AppCenterItem stores a style minus one and reads it back through
 * layouts().
 */
public final class ItemStatus {
    public static final int NONE = 1;
    public static final int HAS_MSG = 2;
    /** A badge with the count of new messages (the item's source type). */
    public static final int COUNT = 3;
    /** A flag that something new, such as an update, is waiting. */
    public static final int FLAG = 4;

    public static final int NORMAL = NONE;
    public static final int DEFAULT_LAYOUT = NONE;
    public static final int STATUS_NONE = NONE;
    public static final int STATUS_BADGE = COUNT;
    public static final int STATUS_UPDATE = FLAG;

    private static final int[] LAYOUTS = {NONE, HAS_MSG, COUNT, FLAG};

    private ItemStatus() {
    }

    public static int[] layouts() {
        return LAYOUTS.clone();
    }
}
