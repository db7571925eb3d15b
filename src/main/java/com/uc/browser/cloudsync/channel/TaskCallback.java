package com.uc.browser.cloudsync.channel;

/**
 * Told when a sync step has been handed on (queued or sent), so the caller can move the queue on.
 */
public abstract class TaskCallback {
    public abstract void onDone();
}
