/*
 * Opens the resolution list when the current-size label is clicked. It hides the label block with
 * INVISIBLE so the block keeps its layout space, shows the list and clears panelTouched.
 */
package com.uc.browser.cameraengine;

import android.view.View;

import com.MelvaLor.internet.org.R;

final class ResolutionClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ResolutionClickListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_press);
        activity.layoutCurResolution.setVisibility(View.INVISIBLE);

        activity.resolutionView.setVisibility(View.VISIBLE);
        activity.panelTouched = false;

        // The panel task runs on its own low-priority thread, started only when onCreate created
        // both the task and the handler.
        if (activity.changeResolution != null && activity.handler != null) {
            Thread t = new Thread(activity.changeResolution, "Camera");
            t.setPriority(Thread.MIN_PRIORITY + 1);
            t.start();
        }
    }
}
