package com.uc.widget.titlebar;

/**
 * The states of the page-load progress bar: moving, held near the end, running out after the
 * page finished, or stopped.
 */
final class ProgressState {
    static final int RUNNING = 0;
    static final int STALLED = 1;
    static final int FINISHING = 2;
    static final int PAUSED = 3;

    private ProgressState() {
    }
}
