package com.uc.browser.mediacache;

/**
 * Where a DelayedTask stands in TaskQueue: a new task waits to run, then is done or cancelled.
 */
final class TaskPriority {
    static final int PENDING = 0;
    /** New tasks wait to run. */
    static final int DEFAULT = PENDING;
    static final int DONE = 1;
    static final int CANCELLED = 2;

    private TaskPriority() {
    }
}
