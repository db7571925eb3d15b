/*
 * Watches layout passes of the activity's decor view, where InputEnhancer registers it. Whenever
 * the visible height or DeviceInfo.sizeB differs from the last pass, it calls
 * adjustForKeyboard(true).
 */
package com.uc.widget.inputenhance;

import android.view.ViewTreeObserver;

import com.uc.util.device.DeviceInfo;

final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    final InputEnhancer owner;

    private int lastWidth;

    /**
     * Package-visible so that InputEnhancer can reset it to 0, which makes the next layout pass
     * count as a change.
     */
    int lastHeight;

    GlobalLayoutWatcher(InputEnhancer inputEnhancer) {
        owner = inputEnhancer;
    }

    public final void onGlobalLayout() {
        int actualHeight = InputEnhancer.getVisibleHeight();
        if (lastHeight != actualHeight || lastWidth != DeviceInfo.sizeB) {
            lastHeight = actualHeight;
            lastWidth = DeviceInfo.sizeB;
            owner.adjustForKeyboard(true);
        }
    }
}
