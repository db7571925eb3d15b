/*
 * Runs CacheManager's pending tasks each time the message queue goes idle, and stays registered
 * because queueIdle returns true.
 */
package com.MelvaLor.Network;

import android.os.MessageQueue;

final class CacheIdleHandler implements MessageQueue.IdleHandler {
    CacheIdleHandler() {
    }

    @Override
    public final boolean queueIdle() {
        CacheManager.runPendingTasks();
        return true;
    }
}
