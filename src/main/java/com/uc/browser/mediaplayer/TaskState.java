package com.uc.browser.mediaplayer;

/**
 * Where a queued MediaTask stands; 0 is not yet sent.
 */
public final class TaskState {
    public static final int REQUESTED = 1;
    public static final int RESPONDED = 2;

    private TaskState() {
    }
}
