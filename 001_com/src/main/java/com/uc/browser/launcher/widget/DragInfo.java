package com.uc.browser.launcher.widget;

/**
 * The state of one drag on the launcher: the dragged view, its snapshot and where it is.
 */
public class DragInfo {
}
