/*
 * Pairs the window parameters with the ConfettiView currently shown in them. The controller builds
 * the view and adds it using layoutParams; release stops the animation, empties both particle
 * lists, resets the texture id, hides the view and removes it from the window.
 */
package com.uc.browser.confetti;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.uc.framework.FullScreenController;

final class OverlayWindow {
    FinishListener listener;
    ConfettiView view;
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    Context context;

    public OverlayWindow(Context context) {
        this.context = context;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // Fixed flag bits are OR-ed into the defaults; the window fills its parent and uses the
        // same format value as the view's surface holder.
        layoutParams.flags |= 56;
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.layoutParams.format = -3;
        this.layoutParams.token = null;
    }

    /**
     * Only a view that has a parent is stopped and removed; a view never attached is just dropped,
     * and view is null afterwards either way.
     */
    public final void release() {
        if (this.view != null && this.view.getParent() != null) {
            ConfettiView confettiView = this.view;
            confettiView.running = false;
            synchronized (confettiView.lock) {
                confettiView.activeParticles.clear();
                confettiView.particles.clear();
                confettiView.vertexBuffer.clear();
                confettiView.texCoordBuffer.clear();
                confettiView.textureId = -1;
            }
            confettiView.setVisibility(View.GONE);
            FullScreenController.removeViewFromWindow(this.context, this.view);
        }
        this.view = null;
    }
}
