/*
 * Listener for the extra entry that CameraAddonListener adds to the addon list. Highlighting the
 * entry marks a picker as started, clears the camera-pending flag and launches the built-in
 * CameraActivity with a numbered JPEG path under the temp directory. Choosing an entry does
 * nothing.
 */
package com.uc.browser.launcherlisteners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uc.GlobalConst;
import com.uc.addon.adapter.ItemSelectListener;
import com.uc.browser.cameraengine.CameraActivity;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;

final class AddonItemCallback implements ItemSelectListener {
    final CameraAddonListener owner;

    AddonItemCallback(CameraAddonListener listener) {
        owner = listener;
    }

    @Override
    public void onItemHighlighted(int position) {
        UploadPicHandler handler = owner.owner;
        handler.chooserShowing = true;
        // Cleared so that UploadPicHandler.notify does not answer -1 while CameraActivity is
        // running.
        handler.cameraPending = false;
        Activity activity = (Activity) UploadPicHandler.mContext;
        String dataDir = GlobalConst.gDataDir + "/UCMobile/Temp/";
        File tempDir = new File(dataDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Intent cameraIntent = new Intent();
        Bundle extras = new Bundle();
        String outputPath = dataDir + "UC_Photo_" + handler.formatPhotoIndex() + ".jpg";
        extras.putString("openCameraWnd", outputPath);
        cameraIntent.putExtras(extras);
        cameraIntent.setClass(activity, CameraActivity.class);
        try {
            // If the activity cannot start, the request is answered with -1 at once.
            activity.startActivityForResult(cameraIntent, 1);
        } catch (Exception e) {
            handler.cancelPending();
            ErrorReporter.onCaughtException();
        }
    }

    @Override
    public void onItemChosen(int index, int subIndex) {
    }
}
