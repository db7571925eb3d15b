package com.uc.browser.mediaplayer;

// Shifts the player view by one pixel and back to force a relayout.
final class LayoutNudgeTask implements java.lang.Runnable {
    final PlayerWindow playerWindow;

    LayoutNudgeTask(PlayerWindow pw) {
        playerWindow = pw;
    }

    @Override
    public final void run() {
        // Sets the margins to 1 now; LayoutResetTask sets them back to 0 after 300 ms. Nothing
        // happens if the player view is gone.
        if (playerWindow.getPlayerView() != null) {
            playerWindow.getPlayerLayoutParams().leftMargin = 1;
            playerWindow.getPlayerLayoutParams().topMargin = 1;
            playerWindow.getPlayerView().requestLayout();
            playerWindow.handler.postDelayed(new LayoutResetTask(this), 300L);
        }
    }
}
