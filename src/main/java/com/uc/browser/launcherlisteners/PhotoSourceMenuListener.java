package com.uc.browser.launcherlisteners;

import android.net.Uri;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class PhotoSourceMenuListener implements OnDialogKeyCodeFilter {
    final UploadPicHandler owner;

    PhotoSourceMenuListener(UploadPicHandler handler) {
        owner = handler;
    }

    @Override
    public boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        // chooserShowing is set before the dismiss, so ChooserDismissListener, which reports -1
        // only while it is false, adds no cancel. Netdisk answers with code 1 and no file.
        if (owner.netdiskMenuId == buttonId) {
            owner.chooserShowing = true;
            Uri resultUri = Uri.parse("netdisk_file://");
            owner.callback.onResult(1, resultUri);
        } else if (owner.cameraMenuId == buttonId) {
            owner.openFileChooser();
        }
        dialog.dismiss();
        return false;
    }
}
