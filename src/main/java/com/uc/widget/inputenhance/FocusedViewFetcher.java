/*
 * Runnable that, when run on the UI thread, stores the dialog's current focused view in the
 * dialog's focusedView field for a waiting caller.
 */
package com.uc.widget.inputenhance;

final class FocusedViewFetcher implements Runnable {

    FocusedViewFetcher(InputEnhanceDialog inputenhancedialog) {
        dialog = inputenhancedialog;
    }

    @Override
    public final void run() {
        dialog.focusedView = dialog.findFocusedView();
    }

    final InputEnhanceDialog dialog;
}
