/*
 * Posted by TitleBarLayout.resetToolbarLater. When the toolbar slot and the bottom toolbar both
 * exist and the slot is not exactly half the screen width, it clears the address bar's snapshot
 * background, sets the slot back to half width and refreshes the toolbar group.
 */
package com.uc.widget.titlebar;

import com.uc.util.device.DeviceInfo;

final class ToolbarResetTask implements Runnable {

    final TitleBarLayout titleBar;

    ToolbarResetTask(TitleBarLayout titleBar) {
        super();
        this.titleBar = titleBar;
    }

    @Override
    public final void run() {
        if (titleBar.toolbarContainer != null
                && titleBar.bottomToolbar != null) {
            // Integer halving: a screen width of 1081 gives a target of 540.
            if (titleBar.toolbarContainer.fixedWidth != (DeviceInfo.screenWidth / 2)) {
                titleBar.addressBar.setBackgroundBitmap(null, 0, 0);
                titleBar.toolbarContainer.fixedWidth = (DeviceInfo.screenWidth / 2);
                titleBar.bottomToolbar.refreshGroup(true);
            }
        }
    }
}
