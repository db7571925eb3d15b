/*
 * Lifecycle states a download can report, from stopped and paused through downloading to completed
 * or failed.
 */
package com.uc.browser.download.api;

public enum DownloadState
{
    State_Stop,
    State_Pause,
    State_Pause_NETWORKCHANGED,
    State_Downloading,
    State_Completed,
    State_Failed;

    /**
     * The same constants in declaration order, matching values().
     */
    public static DownloadState[] ALL_STATES = {
            State_Stop, State_Pause, State_Pause_NETWORKCHANGED, State_Downloading, State_Completed, State_Failed
    };
}
