package com.uc.browser.dialog;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.widget.dialog.AbstractDialog;

/**
 * Handles the camera permission dialog's buttons. It stores the choice on the prompt's owner, then
 * notifies the owner through notifyResult.
 */
final class CameraDialogListener implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final CameraPermissionPrompt prompt;

    CameraDialogListener(CameraPermissionPrompt ctrl) {
        this.prompt = ctrl;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        // Close grants access. With more than one camera, it posts a follow-up dialog and returns
        // early, so notifyResult waits for the pick.
        if (com.uc.widget.dialog.AbstractDialog.closeButtonId == buttonId) {
            this.prompt.owner.allowed = true;
            if (CoreFactory.getCameraCount() > 1) {
                this.prompt.owner.handler.post(new CameraPreviewRunnable(this));
                dialog.dismiss();
                return true;
            }
        }
        else if (com.uc.widget.dialog.AbstractDialog.confirmButtonId == buttonId) {
            this.prompt.owner.allowed = false;
        }
        else {
            // Any other button id leaves the allowed flag and the dialog untouched.
            return false;
        }
        dialog.dismiss();
        CameraPermission.notifyResult(this.prompt.owner);
        return true;
    }
}
