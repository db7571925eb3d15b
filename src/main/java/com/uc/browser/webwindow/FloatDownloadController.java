/*
 * Keeps the float download's animating flag and reacts to EVENT_HIDE_FLOAT_DOWNLOAD notifications
 * by posting a FloatHideTask, which cancels the live float animation. All posts and removals go
 * through one lazily created main-looper handler; pendingHide is a hide runnable queued there,
 * removed by reset and by ActionClickListener. stateListener flips animating on window show and
 * hide, and handleAction clears it after sending the messages for a chosen action.
 */
package com.uc.browser.webwindow;

import android.os.Handler;
import android.os.Looper;

import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.uidl.bridge.MessagePackerController;

import java.util.HashMap;
import java.util.Map;

public final class FloatDownloadController implements NotifyListener {
    boolean animating;
    private Handler handler;
    Runnable pendingHide;
    final WindowStateListener stateListener;

    public FloatDownloadController() {
        this.animating = false;
        WindowStateListener controllerFlagListener = new ControllerFlagListener(this);
        this.stateListener = controllerFlagListener;
        NotificationCenter.getInstance().register(this, NotificationCenter.EVENT_HIDE_FLOAT_DOWNLOAD);
    }

    /** Ends the float download animation's state: no animation runs and no hide is pending. */
    public final void reset() {
        this.animating = false;
        if (this.pendingHide != null) {
            getHandler().removeCallbacks(this.pendingHide);
            this.pendingHide = null;
        }
    }

    public final void scheduleHide() {

        // Only checks for a live animation at scheduling time; cancelFloat checks again when
        // FloatHideTask runs.
        if (FloatDownloadAnimView.getInstance() != null) {
            getHandler().post(new FloatHideTask(this));
        }
    }

    final Handler getHandler() {
        // Created once and reused, since removeCallbacks only finds runnables posted to the same
        // handler.
        if (this.handler == null) {
            this.handler = new NamedHandler(new StringBuilder(getClass().getName()).append("144").toString(), Looper.getMainLooper());
        }
        return this.handler;
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent != null && NotificationCenter.EVENT_HIDE_FLOAT_DOWNLOAD == notifyEvent.type) {
            scheduleHide();
        }
    }

    public final void handleAction(int i) {
        switch (i) {
            // Action 0 sends one message; action 1 sends one with ANIMATED false in its map and
            // then a second. Any other value sends nothing but still clears animating.
            case 0:
                MessagePackerController.getInstance().sendMessage(1121);
                break;
            case 1:
                Map hashMap = new HashMap();
                hashMap.put("ANIMATED", Boolean.valueOf(false));
                MessagePackerController.getInstance().sendMessage(1699, 0, 0, hashMap);
                MessagePackerController.getInstance().sendMessage(1751);
                break;
            default:
                break;
        }
        this.animating = false;
    }
}
