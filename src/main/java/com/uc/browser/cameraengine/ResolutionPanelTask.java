package com.uc.browser.cameraengine;

/**
 * Started on its own thread when the resolution list opens: if the user leaves the list alone
 * for a while, the UI handler is told to close it.
 */
final class ResolutionPanelTask implements Runnable {
    static final long IDLE_MILLIS = 3000;

    final CameraActivity activity;

    ResolutionPanelTask(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(IDLE_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        if (!activity.panelTouched && activity.handler != null) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
