/*
 * Page listener that forwards sync results to the host's footmark handler. It dismisses its
 * net-disk dialog when an ext:close_window url arrives and the dialog is showing.
 * shouldInterceptUrl returns false in every case, so no url is intercepted.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.widget.dialog.NetDiskDialog;

public final class SyncResultCallback extends PageListener {
    final WebWindowHost webWindow;
    private NetDiskDialog dialog;

    SyncResultCallback(WebWindowHost webwindow, NetDiskDialog netdiskdialog) {
        super();
        webWindow = webwindow;
        dialog = netdiskdialog;
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult igenenalsyncresult) {
        webWindow.getFootmarkHandler().onSyncResult(igenenalsyncresult);
    }

    @Override
    public final boolean shouldInterceptUrl(String s) {
        if (s.startsWith("ext:close_window") && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return false;
    }
}
