package com.uc.browser.download.service;

import java.util.List;

/** Sets of download_state values, as the service reports them. */
public final class TaskStates {
    private TaskStates() {
    }

    /** Waiting, running and retrying tasks. */
    public static List getRunningStates() {
        return MessageIds.getBaseMessageIds();
    }

    /** Running ones, and those paused or failed that may still be resumed. */
    public static List getActiveStates() {
        return MessageIds.getStartupMessageIds();
    }
}
