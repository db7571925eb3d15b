/*
 * When a folder panel's widget event fires, binds the widget's launcher item through the panel's
 * controller, if the widget has one, then may attach the widget to the panel. Nothing happens
 * without a controller or a widget.
 */
package com.uc.browser.launcher.widget;

import com.uc.browser.launcher.model.LauncherItem;

/**
 * Handles the end of a drag/drop operation.
 *
 */
final class MoveEndCallback implements LauncherEventListener {
    
    final FolderPanel owner;
    
    /**
     * Constructor.
     * 
     * @param launcher
     */
    MoveEndCallback(FolderPanel launcher) {
        this.owner = launcher;
    }
    
    @Override
    public final void onWidgetEvent(BaseLauncherWidget view) {
        if (owner.controller != null && view != null) {
            // bind context.
            LauncherItem container = view.launcherModel;
            if (container != null) {
                owner.controller.bindItem(container);
            }

            // With exactly two items the widget is not attached; any other count, zero included,
            // attaches it.
            if (owner.getItemCount() != 2) {
                owner.attachItem(view);
            }
        }
    }
}
