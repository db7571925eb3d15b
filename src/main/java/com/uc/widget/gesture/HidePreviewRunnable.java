/*
 * Hides the scroller's preview panel with View.GONE; HorizonScroller posts it when a scroll ends
 * and removes it when one begins.
 */
package com.uc.widget.gesture;

import android.view.View;

final class HidePreviewRunnable implements Runnable {
    final HorizonScroller scroller;

    HidePreviewRunnable(HorizonScroller horizonScroller) {
        this.scroller = horizonScroller;
    }

    @Override
    public final void run() {
        this.scroller.previewView.setVisibility(View.GONE);
    }
}
