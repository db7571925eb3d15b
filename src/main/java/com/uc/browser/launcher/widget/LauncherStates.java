package com.uc.browser.launcher.widget;

/**
 * The launcher's state ids, as the state machine takes them.
 */
public final class LauncherStates {
    public static final int STATE_MENU = LauncherController.STATE_MENU;

    private LauncherStates() {
    }
}
