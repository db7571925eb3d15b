/*
 * Same handling as HistoryDialogListener: ids 9507093, 9507094 and 9508093 reset the controller's
 * footmark dialog, and every other id is ignored.
 */
package com.uc.widget.titlebar;

final class HistoryDialogListenerTwo implements com.uc.widget.dialog.OnDialogButtonListener {
    final UrlBoxController titleBar;

    HistoryDialogListenerTwo(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void onButtonClick(com.uc.widget.dialog.AbstractDialog dialog, int id) {
        switch (id) {
            case 9507093:
            case 9507094:
            case 9508093:
                titleBar.resetFootmarkDialog();
                break;
            default:
                break;
        }
    }
}
