/*
 * Result holder for a synchronous call. intResult starts at -1 until it is set, and wakeUp
 * notifies one thread waiting on the shared CallbackHandler monitor.
 */
package com.MelvaLor.webkit;

public final class SyncResult implements com.MelvaLor.Public.Interface.IGenenalSyncResult {
    protected final CallbackHandler lock;

    int result;
    int intResult;

    SyncResult(CallbackHandler lock) {
        int i = -1;
        this.intResult = i;
        this.lock = lock;
    }

    public final void setIntResult(int value) {
        this.intResult = value;
    }

    public final int getIntResult() {
        return this.intResult;
    }

    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notify();
        }
    }
}
