package com.uc.browser.launcher.widget;

import com.uc.util.hosts.ViewHelper2;

/**
 * Actions on a launcher widget, handed to the states as ids; compare them with ==.
 */
public final class WidgetActions {
    public static final int ACTION_TAP = ViewHelper2.nextId();
    public static final int ACTION_REMOVE = ViewHelper2.nextId();

    private WidgetActions() {
    }
}
