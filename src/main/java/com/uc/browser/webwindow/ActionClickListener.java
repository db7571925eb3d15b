/*
 * Handles a click on a float download action: an Integer view tag picks the action passed to
 * handleAction, then the window's download button is hidden and the controller's pending hide is
 * removed from its handler.
 */
package com.uc.browser.webwindow;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final FloatDownloadController controller;
    final WebWindow item;

    ActionClickListener(FloatDownloadController floatDownloadController, WebWindow webWindow) {
        this.controller = floatDownloadController;
        this.item = webWindow;
    }

    @Override
    public final void onClick(View view) {
        // Views without an Integer tag skip the action and only hide the button.
        if (view != null && view.getTag() instanceof Integer) {
            this.controller.handleAction(((Integer) view.getTag()).intValue());
        }
        if (this.item != null && this.item.toolbarLayer instanceof WebWindowToolbarLayer) {
            ((WebWindowToolbarLayer) this.item.toolbarLayer).hideDownloadButton();
        }
        if (this.controller.pendingHide != null) {
            this.controller.getHandler().removeCallbacks(this.controller.pendingHide);
        }
    }
}
