package com.uc.browser.dialog;

/** The kinds of page dialog (JavaScript alert, confirm, notice), numbered from 1. */
public final class ButtonAction {
    public static final int ALERT = 1;
    public static final int CONFIRM = 2;
    public static final int NOTICE = 3;

    private static final int[] VALUES = {ALERT, CONFIRM, NOTICE};

    private ButtonAction() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
