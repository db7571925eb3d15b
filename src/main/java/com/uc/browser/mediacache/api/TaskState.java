package com.uc.browser.mediacache.api;

/**
 * States of a cache download task as its getState() reports them.
 */
public final class TaskState {
    /** A stopped task: the state FragmentDownloader.stop() leaves (FragmentState.IDLE). */
    public static final int STOPPED = 4;

    private TaskState() {
    }
}
