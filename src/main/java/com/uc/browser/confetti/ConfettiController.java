/*
 * Shows and hides a full-screen confetti animation in response to messages, keeping at most one
 * overlay window. A show message carrying a ConfettiConfig tears down any current animation,
 * builds a fresh ConfettiView, validates and copies the config's duration, size and repeat
 * settings into it, queues the particles and only then adds the view to the window. A hide
 * message, the view's own finish callback, or either of two registered notifications all end in
 * dismiss, which releases the overlay and forgets it.
 */
package com.uc.browser.confetti;

import android.os.Message;

import com.uc.framework.FullScreenController;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

public final class ConfettiController extends ModelListener implements FinishListener {
    /**
     * Reused across show messages; null after dismiss, so the next show builds a new window.
     */
    private OverlayWindow overlay;

    public ConfettiController() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1775) {
            if (message.obj instanceof ConfettiConfig) {
                ConfettiConfig confettiConfig = (ConfettiConfig) message.obj;
                if (this.overlay == null) {
                    this.overlay = new OverlayWindow(this.mContext);
                }
                // Must be set before the view is built, because the new view copies its listener
                // from the window just below.
                this.overlay.listener = this;
                OverlayWindow overlayWindow = this.overlay;
                // Removes any confetti already on screen first, so a second show restarts the
                // effect rather than stacking a second view.
                overlayWindow.release();
                overlayWindow.view = new ConfettiView(overlayWindow.context);
                overlayWindow.view.listener = overlayWindow.listener;
                ConfettiView confettiView = overlayWindow.view;
                float duration = confettiConfig.duration;
                if (duration <= 0.0f) {
                    throw new IllegalArgumentException("duration must duration> 0");
                }
                confettiView.duration = duration;
                synchronized (confettiView.lock) {
                    for (int index = confettiView.particles.size() - 1; index >= 0; index--) {
                        ((Particle) confettiView.particles.get(index)).duration = duration;
                    }
                }
                overlayWindow.view.setParticleSize(confettiConfig.particleSize);
                confettiView = overlayWindow.view;
                // repeatTimes counts all rounds including the first, so 1 means no repeat;
                // repeatDelay is in milliseconds, measured by the view from its start time.
                int repeatTimes = confettiConfig.repeatTimes;
                int repeatDelay = confettiConfig.repeatDelay;
                if (repeatTimes <= 0 || repeatDelay < 0) {
                    throw new IllegalArgumentException("times must times>= 1 and delay >= 0");
                }
                confettiView.repeatTimes = repeatTimes;
                confettiView.repeatDelay = repeatDelay;
                // Throws for a null bitmap or a count below 1, in which case the view is never
                // added to the window.
                overlayWindow.view.addParticles(confettiConfig.count, confettiConfig.variant, confettiConfig.bitmap);
                FullScreenController.addViewToWindow(overlayWindow.context, overlayWindow.view, overlayWindow.layoutParams);
            }
        } else if (message.what == 1776) {
            dismiss();
        }
    }

    /**
     * A second call finds overlay already null and does nothing more than reassign it.
     */
    private void dismiss() {
        if (this.overlay != null) {
            this.overlay.release();
        }
        this.overlay = null;
    }

    @Override
    public final void onFinished() {
        // Reached through FinishNotifier on the UI thread once the last particle has left the
        // screen.
        dismiss();
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        super.notify(notifyEvent);
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_5 || notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
            dismiss();
        }
    }
}
