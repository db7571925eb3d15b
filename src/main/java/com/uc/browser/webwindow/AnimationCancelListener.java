/*
 * Stops the given frame animation when the dialog it belongs to is cancelled, so the drawable
 * stops cycling once that dialog goes away.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

final class AnimationCancelListener implements DialogInterface.OnCancelListener {
    final WebWindowHost webWindow;
    final AnimationDrawable animation;

    AnimationCancelListener(WebWindowHost webwindow, AnimationDrawable animationdrawable) {
        webWindow = webwindow;
        animation = animationdrawable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        animation.stop();
    }
}
