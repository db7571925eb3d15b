/*
 * Switches the host widget into custom drawing while an animated layer plays, and back again
 * afterwards. On start it hides the host's first child when there is more than one child. On end
 * it runs the finish action, shows that child again, hides the layer and resets the host's drawing
 * flags.
 */
package com.uc.browser.launcher.widget;

import android.view.View;

final class TransitionListener implements AnimatedLayer.Listener {
    final BaseLauncherWidget host;
    final Runnable finishAction;

    TransitionListener(BaseLauncherWidget context, Runnable finishAction) {
        host = context;
        this.finishAction = finishAction;
    }

    @Override
    public final void onTransitionStart() {
        if (host.getChildCount() > 1) {
            View child = host.getChildAt(0);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
        host.useCustomDraw = true;
        host.drawingCacheDisabled = false;
        host.invalidate();
    }

    @Override
    public final void onTransitionEnd(AnimatedLayer layer) {
        if (finishAction != null) {
            finishAction.run();
        }
        if (host.getChildCount() > 1) {
            View child = host.getChildAt(0);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
            }
        }
        layer.setVisibility(View.GONE);
        host.drawingCacheDisabled = true;
        host.useCustomDraw = false;
        host.invalidate();
        // Removal is posted, so it happens after this callback has returned rather than during it.
        host.post(new RemoveViewRunnable(this, layer));
    }
}
