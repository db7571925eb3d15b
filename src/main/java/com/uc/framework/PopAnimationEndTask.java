/*
 * Runs after a pop animation ends: it resets the top window's layer type to 0, finishes the
 * transition with completePop and drops itself from pendingTasks.
 */
package com.uc.framework;

import com.uc.util.device.DeviceInfo;

final class PopAnimationEndTask implements Runnable {
    final PopAnimationListener listener;

    PopAnimationEndTask(PopAnimationListener popAnimationListener) {
        this.listener = popAnimationListener;
    }

    @Override
    public final void run() {
        // Must come before completePop, which sets topWindow to null.
        DeviceInfo.setLayerType(this.listener.stack.topWindow, 0);
        this.listener.stack.completePop();
        this.listener.stack.pendingTasks.remove(this);
    }
}
