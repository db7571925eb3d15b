/*
 * Runs on the controller's handler after confirmation: shows the floating button, then enables
 * debugging, passing true only in NORMAL mode.
 */
package com.MelvaLor.toast;

final class ToastRefreshTask implements Runnable {
    final DialogConfirmListener confirmListener;

    ToastRefreshTask(DialogConfirmListener dialogConfirmListener) {
        confirmListener = dialogConfirmListener;
    }
    @Override
    public final void run() {
        confirmListener.controller.showToast();
        DebugManager.getInstance();
        DebugManager.enableDebug(confirmListener.controller.mode == ToastMode.NORMAL);
    }
}
