package com.uc.framework;

/** The status bar view's notification: it is updated with the theme (NOTIFY_ID_3). */
public final class StatusBarLayoutModel {
    public static final byte UPDATE_STATUS_BAR_VIEW = NotificationCenter.NOTIFY_ID_3;

    private StatusBarLayoutModel() {
    }
}
