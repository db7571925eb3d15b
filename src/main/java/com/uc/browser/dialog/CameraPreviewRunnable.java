/*
 * Shows the follow-up camera dialog when the posted task runs, built for the listener's prompt
 * owner and context.
 */
package com.uc.browser.dialog;

final class CameraPreviewRunnable implements Runnable {
    final CameraDialogListener listener;

    CameraPreviewRunnable(CameraDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new CameraPermissionDialogBuilder(this.listener.prompt.owner, this.listener.prompt.context).dialog.show();
    }
}
