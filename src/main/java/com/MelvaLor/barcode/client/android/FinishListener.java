/*
 * Finishes the given activity whenever a dialog is cancelled, a dialog button is clicked, or it is
 * run as a task, as InactivityTimer does when its delay ends.
 */
package com.MelvaLor.barcode.client.android;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {
    private final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
