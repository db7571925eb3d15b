/*
 * Handles the cancel button by finishing the camera activity with result code 6 without saving
 * anything.
 */
package com.uc.browser.cameraengine;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CameraActivity activity;

    CancelClickListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(6);
        activity.finish();
    }
}
