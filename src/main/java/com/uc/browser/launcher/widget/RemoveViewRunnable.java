/*
 * Removes the given animated layer from the transition listener's host. It is posted so that
 * removal runs after the end callback returns.
 */
package com.uc.browser.launcher.widget;

final class RemoveViewRunnable implements Runnable {
    final TransitionListener listener;
    final AnimatedLayer view;

    RemoveViewRunnable(TransitionListener listener, AnimatedLayer view) {
        this.listener = listener;
        this.view = view;
    }

    public final void run() {
        listener.host.removeView(view);
    }
}
