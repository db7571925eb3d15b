/*
 * Second half of the one-pixel nudge: puts the player view's shared layout params back to zero
 * margins and requests layout, skipping when no player view exists.
 */
package com.uc.browser.mediaplayer;

final class LayoutResetTask implements java.lang.Runnable {
    final LayoutNudgeTask layoutNudge;

    LayoutResetTask(LayoutNudgeTask lnt) {
        layoutNudge = lnt;
    }

    @Override
    public final void run() {
        if (layoutNudge.playerWindow.getPlayerView() != null) {
            layoutNudge.playerWindow.getPlayerLayoutParams().leftMargin = 0;
            layoutNudge.playerWindow.getPlayerLayoutParams().topMargin = 0;
            layoutNudge.playerWindow.getPlayerView().requestLayout();
        }
    }
}
