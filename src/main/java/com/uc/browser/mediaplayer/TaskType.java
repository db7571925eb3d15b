package com.uc.browser.mediaplayer;

/**
 * The player's scheduled jobs. A spec's task id (and Handler message code) is its kind less one,
 * so ids run from 1.
 */
final class TaskType {
    static final int UPDATE_PROGRESS = 2;
    static final int HIDE_CONTROLS = 3;
    static final int SHOW_LOADING = 4;
    static final int DELAYED_ACTION = 5;

    private TaskType() {
    }
}
