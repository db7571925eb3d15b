package com.uc.browser.launcher.widget;

/**
 * The host of a launcher view.
 */
public interface LauncherHost {
}
