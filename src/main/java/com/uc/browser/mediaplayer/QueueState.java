package com.uc.browser.mediaplayer;

/**
 * Where a collection or download entry stands; 0 is not yet queued.
 */
public final class QueueState {
    public static final int WAITING = 1;
    public static final int FINISHED = 2;

    private QueueState() {
    }
}
