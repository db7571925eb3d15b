/*
 * Starts a capture when the shutter is pressed. With the camera open it asks the shutter callback
 * to auto-focus; a closed camera or a refused request finishes the activity with result 5.
 */
package com.uc.browser.cameraengine;

import android.view.View;

import com.MelvaLor.internet.org.R;

final class ShutterClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ShutterClickListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        CameraSession session = activity.controller.session;
        boolean shot;
        if (!session.opened) {
            session.owner.status = "Not open";
            shot = false;
        } else {
            shot = session.owner.shutterCallback.requestAutoFocus();
        }

        // While the capture is pending, every button and both resolution views are hidden, so none
        // can be pressed. showCaptureResult, run from onPictureTaken, brings the result buttons
        // back.
        if (shot) {
            final View btnConfirm = activity.findViewById(R.id.btnConfirm);
            final View btnCancel = activity.findViewById(R.id.btnCancel);
            final View btnReshut = activity.findViewById(R.id.btnReshut);
            final View btnShut = activity.findViewById(R.id.btnShut);
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnReshut.setVisibility(View.GONE);
            btnShut.setVisibility(View.GONE);
            activity.layoutCurResolution.setVisibility(View.GONE);
            activity.resolutionView.setVisibility(View.GONE);
        } else {
            // [Camera has problem]
            activity.setResult(5);
            activity.finish();
        }
    }   // onClick()
}
