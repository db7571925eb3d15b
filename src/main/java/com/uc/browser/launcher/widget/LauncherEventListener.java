package com.uc.browser.launcher.widget;

/**
 * Told of the events of a launcher widget; a tap on its delete mark is one of them.
 */
public interface LauncherEventListener extends OnDeleteClickListener {
    void onWidgetEvent(BaseLauncherWidget view);

    @Override
    default void onDeleteClick(BaseLauncherWidget view) {
        onWidgetEvent(view);
    }
}
