package com.uc.framework;

/** The events about the layout of the app's status bar notification view. */
public final class StatusBarLayoutModel {
    public static final int UPDATE_STATUS_BAR_VIEW = NotificationCenter.STATUS_BAR_VIEW_UPDATED;

    private StatusBarLayoutModel() {
    }
}
