/*
 * Stops a frame animation when one specific dialog button is pressed; every other button id leaves
 * it running.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.AnimationDrawable;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class AnimationStopListener implements OnDialogButtonListener {
    final WebWindowHost webWindow;
    final AnimationDrawable animation;

    AnimationStopListener(WebWindowHost webwindow, AnimationDrawable animationdrawable) {
        webWindow = webwindow;
        animation = animationdrawable;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractdialog, int i) {
        // Only an exact match on button id 9508093 stops the animation.
        if (i == 9508093) {
            animation.stop();
        }
    }
}
