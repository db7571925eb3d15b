/*
 * Collapses CameraActivity's resolution list: every message, whatever it holds, hides the list and
 * shows the current-size block with its normal background.
 */
package com.uc.browser.cameraengine;

import android.os.Message;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NamedHandler;

final class UiHandler extends NamedHandler {
    final CameraActivity activity;

    UiHandler(CameraActivity a, String name) {
        super(name);
        activity = a;
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages are ignored while resolutionView is still null.
        if (activity.resolutionView != null) {
            activity.resolutionView.setVisibility(View.GONE);
            activity.layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_normal);
            activity.layoutCurResolution.setVisibility(View.VISIBLE);
        }
    }   // handleMessage()
}
