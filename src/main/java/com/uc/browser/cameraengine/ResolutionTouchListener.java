/*
 * Shows the pressed background on the current-size block while the label is held or dragged, and
 * the normal background on release, cancel or any other action.
 */
package com.uc.browser.cameraengine;

import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;

final class ResolutionTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    ResolutionTouchListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            activity.layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_press);
        } else {
            activity.layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_normal);
        }
        // Returning false leaves the event unconsumed, so the label's click listener still fires.
        return false;
    }
}
