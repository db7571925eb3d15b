package com.uc.widget.dialog;

/**
 * Dismisses its owner dialog when run.
 */
final class DismissRunnable implements Runnable {
    final AbstractDialog owner;

    DismissRunnable(AbstractDialog abstractDialog) {
        this.owner = abstractDialog;
    }

    @Override
    public final void run() {
        this.owner.dismiss();
    }
}
