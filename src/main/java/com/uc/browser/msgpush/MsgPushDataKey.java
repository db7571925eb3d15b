package com.uc.browser.msgpush;

/**
 * Sections of the background process's native data store that the message center reads; they
 * follow the sections of DataType.
 */
public final class MsgPushDataKey {
    public static final int SPECIAL_APP_MAP = 9;
    public static final int SYSTEM_SETTING = 10;

    private MsgPushDataKey() {
    }
}
