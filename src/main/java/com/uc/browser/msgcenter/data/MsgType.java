package com.uc.browser.msgcenter.data;

/** The kinds of background message (MsgInfo.type): a system one (SANT) or an app's (WANT). */
public final class MsgType {
    public static final int SANT = 1;
    public static final int WANT = 2;

    private MsgType() {
    }
}
