/*
 * Runs after a popped window's slide-out: it sets the layer type back to 0, removes the window
 * through cancelPop and drops itself from pendingTasks.
 */
package com.uc.framework;

import com.uc.util.device.DeviceInfo;

final class PopTranslationEndTask implements Runnable {
    final PopTranslationListener listener;

    PopTranslationEndTask(PopTranslationListener popTranslationListener) {
        this.listener = popTranslationListener;
    }

    @Override
    public final void run() {
        // Ordered before cancelPop, which clears topWindow.
        DeviceInfo.setLayerType(this.listener.stack.topWindow, 0);
        this.listener.stack.cancelPop();
        this.listener.stack.pendingTasks.remove(this);
    }
}
