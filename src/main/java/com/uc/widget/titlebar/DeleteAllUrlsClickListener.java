/*
 * Dialog button filter: on the close button, and only while the controller has a window, it
 * records a counter, deletes every stored input URL and shows the default list. It returns false
 * for every button id.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;

final class DeleteAllUrlsClickListener implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final UrlBoxController titleBar;

    DeleteAllUrlsClickListener(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final boolean onButtonCheck(com.uc.widget.dialog.AbstractDialog dialog, int id) {
        if (id == com.uc.widget.dialog.AbstractDialog.closeButtonId) {
            if (titleBar.window != null) {
                StatsModel.addCustomStats("ym_urlbox_12");
                SmartUriModel.delAllInputUrl();
                titleBar.showDefaultList();
            }
        }
        return false;
    }
}
