package com.uc.browser.download;

/**
 * For each DownloadState (index = value - 1), how a new request is confirmed: 1 asks when the
 * "notice on task creation" setting says so, 2 always shows the create dialog, 0 creates the task
 * without asking.
 */
final class ActionSwitchMap {
    static final int[] actionSwitchMap = {
            1, // DEFAULT
            1, // NORMAL
            2, // EXTERNAL
            0, // ADDON
            0, // PRIORITY_HIGH
            0, // PRIORITY_NORMAL
            0, // BACKGROUND
    };

    private ActionSwitchMap() {
    }
}
