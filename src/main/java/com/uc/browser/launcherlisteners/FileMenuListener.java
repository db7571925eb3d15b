/*
 * Dispatches the three-item upload menu: the albumMenuId item opens the gallery, fileMenuId opens
 * the camera and cameraMenuId opens the file chooser. The dialog is then dismissed, and false is
 * returned in every case.
 */
package com.uc.browser.launcherlisteners;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class FileMenuListener implements OnDialogKeyCodeFilter {
    final UploadPicHandler owner;

    FileMenuListener(UploadPicHandler handler) {
        owner = handler;
    }

    @Override
    public boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (owner.albumMenuId == buttonId) {
            owner.openGallery();
        } else if (owner.fileMenuId == buttonId) {
            owner.openCamera();
        } else if (owner.cameraMenuId == buttonId) {
            owner.openFileChooser();
        }
        dialog.dismiss();
        return false;
    }
}
