package com.uc.browser.launcher.widget;

/**
 * Actions on a launcher widget, handed to the states as ids; compare them with ==.
 */
public final class WidgetActions {
    /** A tap (the widgets' onClick). */
    public static final int ACTION_TAP = LauncherController.STATE_IDLE;
    /** A tap on the delete mark (ItemClickHandler). */
    public static final int ACTION_REMOVE = LauncherController.STATE_SETTLE;

    private WidgetActions() {
    }
}
