/*
 * Treats cancelling the camera dialog, such as with the back key, as a denial: it clears allowed,
 * then notifies the owner.
 */
package com.uc.browser.dialog;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final CameraPermissionPrompt prompt;

    DialogCancelListener(CameraPermissionPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.prompt.owner.allowed = false;
        CameraPermission.notifyResult(this.prompt.owner);
    }
}
