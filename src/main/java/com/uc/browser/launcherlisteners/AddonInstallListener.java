/*
 * Answers the one-time addon recommendation dialog that CameraAddonListener shows for a camera
 * request. Cancel and dismiss both give up the pending request through
 * UploadPicHandler.cancelPending, which reports -1. Continue opens the built-in CameraActivity the
 * same way CameraAddonListener does when it shows no dialog.
 */
package com.uc.browser.launcherlisteners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uc.GlobalConst;
import com.uc.browser.cameraengine.CameraActivity;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.RecommendDialogListener;

import java.io.File;

final class AddonInstallListener implements RecommendDialogListener {
    final CameraAddonListener owner;

    AddonInstallListener(CameraAddonListener listener) {
        owner = listener;
    }

    @Override
    public void onCancel() {
        owner.owner.cancelPending();
    }

    @Override
    public void onDismiss() {
        owner.owner.cancelPending();
    }

    @Override
    public void onContinue() {
        UploadPicHandler handler = owner.owner;
        handler.chooserShowing = true;
        // Cleared because the request now waits on CameraActivity, so the foreground check in
        // UploadPicHandler.notify must not answer -1.
        handler.cameraPending = false;
        Activity activity = (Activity) UploadPicHandler.mContext;
        String dataDir = GlobalConst.gDataDir + "/UCMobile/Temp/";
        File tempDir = new File(dataDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Intent cameraIntent = new Intent();
        Bundle extras = new Bundle();
        // Must match the path that the 1076 branch of UploadPicHandler rebuilds from the same
        // photoIndex, because that branch reports it as the photo.
        String outputPath = dataDir + "UC_Photo_" + handler.formatPhotoIndex() + ".jpg";
        extras.putString("openCameraWnd", outputPath);
        cameraIntent.putExtras(extras);
        cameraIntent.setClass(activity, CameraActivity.class);
        try {
            // Request code 1 is the camera; openGallery uses 2.
            activity.startActivityForResult(cameraIntent, 1);
        } catch (Exception e) {
            handler.cancelPending();
            ErrorReporter.onCaughtException();
        }
    }
}
