package com.uc.browser.myvideo.view;

/**
 * How a download row's progress bar is filled: empty before the download starts, then
 * downloading, paused, failed or retrying.
 */
public final class ProgressState {
    public static final int NOT_STARTED = 1;
    public static final int NORMAL = 2;
    public static final int PAUSED = 3;
    public static final int ERROR = 4;
    public static final int RETRYING = 5;

    private ProgressState() {
    }
}
