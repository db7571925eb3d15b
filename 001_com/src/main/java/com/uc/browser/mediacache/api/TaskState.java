package com.uc.browser.mediacache.api;

import com.uc.browser.download.api.FragmentState;

/**
 * States of a cache download task as its getState() reports them.
 */
public final class TaskState {
    /** A stopped task: FragmentDownloader.stop() leaves it IDLE. */
    public static final int STOPPED = FragmentState.IDLE;

    private TaskState() {
    }
}
