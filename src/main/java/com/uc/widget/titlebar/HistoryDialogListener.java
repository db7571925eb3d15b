/*
 * Resets the controller's footmark dialog when any of the three listed button ids is clicked, and
 * does nothing for other ids. HistoryDialogListenerTwo does the same.
 */
package com.uc.widget.titlebar;

final class HistoryDialogListener implements com.uc.widget.dialog.OnDialogButtonListener {
    final UrlBoxController titleBar;

    HistoryDialogListener(UrlBoxController host) {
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
