package com.uc.browser.msgpush;

/**
 * The sections of the background process's native data store. They are numbered from 1 and sent
 * to native minus one.
 */
final class DataType {
    static final int CONFIG = 1;
    static final int MESSAGES = 2;
    static final int ICON = 3;
    static final int SETTINGS = 4;
    static final int STATS = 5;
    static final int PUSH_DATA = 6;
    static final int CONTROL = 7;
    static final int CLEAR = 8;

    private DataType() {
    }
}
