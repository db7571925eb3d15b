/*
 * Finishes the hosting PermissionDialogActivity when a permission dialog closes, but only once
 * PermissionManager has no pending requests left.
 */
package com.uc.addon.adapter;

final class DialogCloseHandler implements DialogCloseListener {
    final PermissionDialogActivity activity;

    DialogCloseHandler(PermissionDialogActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClosed() {
        PermissionManager.getInstance();
        if (!PermissionManager.hasPendingRequests()) {
            this.activity.finish();
        }
    }
}
