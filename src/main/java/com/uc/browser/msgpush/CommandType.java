package com.uc.browser.msgpush;

/** The commands the native data store runs on a section, numbered from 1 and sent minus one. */
final class CommandType {
    static final int PUT_DATA = 1;
    static final int SET_VALUE = 2;
    static final int ADD_EVENT = 3;
    static final int COMMAND = 4;

    private CommandType() {
    }
}
