package com.uc.browser.cameraengine;

import android.os.Build;
import android.view.View;

final class ReshutClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ReshutClickListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // Below API 16 the open session is reused as it is.
        if (Build.VERSION.SDK_INT >= 16) {
            // On API 16 and later, reopen the camera before starting a new preview
            activity.controller.session.closeCamera();
            activity.controller.session.openCamera();
        }
        // startPreview fails when the session is not open, for example after a failed reopen. That
        // ends the activity with result 5.
        if (activity.controller.session.startPreview()) {
            activity.showPreviewState();
        } else {
             // [Camera has problem]
            activity.setResult(5);
            activity.finish();
        }
    }   // onClick()
}
