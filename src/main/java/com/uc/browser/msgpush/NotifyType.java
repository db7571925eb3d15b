package com.uc.browser.msgpush;

/** What the native data store tells the bridge, by index into values(). */
final class NotifyType {
    static final int DATA_READY = 1;
    static final int SETTINGS_CHANGED = 2;

    private static final int[] VALUES = {DATA_READY, SETTINGS_CHANGED};

    private NotifyType() {
    }

    static int[] values() {
        return VALUES.clone();
    }
}
