/*
 * Turns each widget event into a settle action on the launcher's controller, with no extra
 * parameter.
 */
package com.uc.browser.launcher.widget;

/**
 * Forwards widget events to the launcher controller.
 *
 */
final class ItemClickHandler implements LauncherEventListener {
    
    final LauncherView launcher;
    
    /**
     * Constructor.
     * 
     * @param launcher
     */
    ItemClickHandler(LauncherView launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public final void onWidgetEvent(BaseLauncherWidget view) {
        // The event is dropped while the controller is unset or the widget is null.
        if (launcher.controller != null && view != null) {
            launcher.controller.onItemAction(view, LauncherController.STATE_SETTLE, null);
        }
    }
}
