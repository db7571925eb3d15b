package com.uc.browser.msgpush;

/** How thoroughly MsgPushManager checks for messages this round: not at all, or low to high. */
final class CheckLevel {
    static final int NONE = 0;
    static final int LOW = 1;
    static final int MEDIUM = 2;
    static final int HIGH = 3;

    private CheckLevel() {
    }
}
