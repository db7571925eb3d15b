package com.uc.addon.engine;

/**
 * Who an add-on entry's events go to (AddonMeta.size), and so which receiver the adapter builds
 * for it.
 */
public final class BroadcastScope {
    /** The add-on as a whole. */
    public static final int ADDON = 0;
    /** An extension the add-on puts in the browser's UI. */
    public static final int EXTENSION = 1;
    public static final int UI_EXTENSION = EXTENSION;
    /** A receiver of the browser's events. */
    public static final int EVENT_RECEIVER = 2;
    /** A receiver the caller waits on, as a page's JavaScript does. */
    public static final int BLOCKING = 3;

    private BroadcastScope() {
    }
}
