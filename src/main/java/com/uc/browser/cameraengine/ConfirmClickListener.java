/*
 * Handles the confirm button: with no captured picture it finishes with result 5, otherwise it
 * saves the bitmap as JPEG to the activity's savePath and finishes with 4 on success or 5 on
 * failure.
 */
package com.uc.browser.cameraengine;

import android.content.Intent;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ConfirmClickListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        if (activity.capturedBitmap == null) {
            // [Camera has problem]
            activity.setResult(5);
            activity.finish();
        } else {
            boolean ret = CameraActivity.saveBitmap(activity.savePath, activity.capturedBitmap);
            // The result intent carries no extras.
            Intent data = new Intent();
            if (ret) {
                // [Camera succeeded]
                activity.setResult(4, data);
            } else {
                // [Camera has problem]
                activity.setResult(5, data);
            }
            activity.finish();
        }
    }
}
