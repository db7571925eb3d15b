/*
 * Schedules and cancels message 1 on an AutoHideHandler and tells the gesture controller's event
 * listener about showing and hiding. showControls queues the message 1500 ms ahead. hideControls
 * removes any queued message, sends CANCEL_AUTO_HIDE and then HIDE_CONTROLS, and hides the
 * controller view. restart removes the old message before queueing a new one, so only one stays
 * pending.
 */
package com.uc.browser.mediaplayer;

/**
 * 一定時間後にコントローラを自動非表示にする
 */
final class ControlsAutoHider {
    final MediaGestureController owner;

    private AutoHideHandler handler = null;

    private int hideDelayMs;
    ControlsAutoHider(MediaGestureController gestureController) {
        this.owner = gestureController;
        hideDelayMs = 1500;
        // Building the auto-hider also marks auto-hide as enabled on the owner.
        gestureController.isAutoHideEnabled = true;
        handler = new AutoHideHandler(this);
    }

    public final void hideControls() {
        if (handler != null) {
            handler.removeMessages(1);
        }

        if (this.owner.eventListener != null) {
            this.owner.eventListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
            this.owner.eventListener.set(PlayerAction.HIDE_CONTROLS, null);
        }

        if (this.owner.controller != null) {
            this.owner.controller.hideControllers(false);
        }

    }

    public final void showControls() {
        if (handler != null) {
            // This does not remove an earlier message, so two calls in a row leave two queued;
            // restart removes first to avoid that.
            handler.sendEmptyMessageDelayed(1, (long)this.hideDelayMs);
        }

        if (this.owner.eventListener != null) {
            this.owner.eventListener.set(PlayerAction.SHOW_CONTROLS, null);
        }
    }

    /**
     * Keeps the controls up while a gesture goes on: the pending hide is dropped and a new one is
     * queued.
     */
    public final void restart() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        showControls();
    }
}
