package com.uc.widget.titlebar;

/**
 * Any button of the delete-entry prompt lets the prompt be shown again later; the button is not
 * consumed.
 */
final class DeleteUrlDialogListener implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final UrlBoxController titleBar;

    DeleteUrlDialogListener(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final boolean onButtonCheck(com.uc.widget.dialog.AbstractDialog dialog, int id) {
        return titleBar.resetFootmarkDialog();
    }
}
