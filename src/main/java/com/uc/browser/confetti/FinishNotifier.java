/*
 * Posted from the render loop so the view's finish listener, if set, runs on the UI thread.
 */
package com.uc.browser.confetti;

final class FinishNotifier implements Runnable {
    final ConfettiView view;

    FinishNotifier(ConfettiView confettiView) {
        this.view = confettiView;
    }

    @Override
    public final void run() {
        if (this.view.listener != null) {
            this.view.listener.onFinished();
        }
    }
}
