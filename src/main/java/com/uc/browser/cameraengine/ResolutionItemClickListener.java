/*
 * Applies a size picked from the resolution list. It updates the label and the highlight and
 * parses the text into the activity's target size. While the camera is open it stores the clamped
 * size in the shared PictureSizeConfig, then collapses the list back to the label.
 */
package com.uc.browser.cameraengine;

import android.view.View;
import android.widget.Button;

import com.MelvaLor.internet.org.R;

final class ResolutionItemClickListener implements View.OnClickListener {
    final CameraActivity activity;
    final Button button;

    ResolutionItemClickListener(CameraActivity a, Button b) {
        activity = a;
        button = b;
    }

    @Override
    public final void onClick(View v) {
        activity.panelTouched = true;
        String str = button.getText().toString();
        activity.curResolutionView.setText(str);
        activity.highlightResolution(str);
        if (activity.parseResolution(str)) {
            PictureSizeConfig config = activity.controller.pictureSize;
            int width = activity.targetWidth;
            int height = activity.targetHeight;
            // With the camera closed the target size still changes but the config is left alone.
            // Clamping keeps each size within 320..1024 by 240..768; every listed value already
            // fits, e.g. 1024x768 passes unchanged.
            if (config.owner.camera != null) {
                // Clamp to the range 320x240 .. 1024x768
                if (width > 1024) {
                    width = 1024;
                }
                if (width < 320) {
                    width = 320;
                }
                if (height > 768) {
                    height = 768;
                }
                if (height < 240) {
                    height = 240;
                }
                if (config.pictureWidth != width || config.pictureHeight != height) {
                    config.pictureWidth = width;
                    config.pictureHeight = height;
                }
            }
        }

        activity.layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_normal);
        activity.layoutCurResolution.setVisibility(View.VISIBLE);

        activity.resolutionView.setVisibility(View.GONE);
    }
}
