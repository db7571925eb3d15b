/*
 * Handles a toolbar click: an Integer view tag is passed to handleAction, and every click, tagged
 * or not, then schedules the float animation's hide.
 */
package com.uc.browser.webwindow;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    final FloatDownloadController controller;

    ToolbarClickListener(FloatDownloadController floatDownloadController) {
        this.controller = floatDownloadController;
    }

    @Override
    public final void onClick(View view) {
        if (view != null && view.getTag() instanceof Integer) {
            this.controller.handleAction(((Integer) view.getTag()).intValue());
        }
        this.controller.scheduleHide();
    }
}
