package com.uc.widget.dialog;

/**
 * Brings up the soft keyboard for its owner dialog when run (showSoftInputDelayed posts it).
 */
final class DismissRunnable implements Runnable {
    final AbstractDialog owner;

    DismissRunnable(AbstractDialog abstractDialog) {
        this.owner = abstractDialog;
    }

    @Override
    public final void run() {
        AbstractDialog.toggleSoftInput(this.owner);
    }
}
