package com.uc.browser.launcher.widget;

/**
 * The layout metrics of the launcher's cell grids.
 */
public class LauncherLayoutConfig {
}
