package com.MelvaLor.webkit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** Guards the Flash plugin's content view while the full-screen frame takes it in or lets it go. */
final class FlashContentViewLock {
    private static final ReentrantLock sLock = new ReentrantLock();

    private FlashContentViewLock() {
    }

    /** Waits up to timeoutMillis for the lock; false when another thread kept it that long. */
    static boolean tryLock(long timeoutMillis) {
        try {
            return sLock.tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Lets the lock go; a thread that did not get it changes nothing. */
    static void unLock() {
        if (sLock.isHeldByCurrentThread()) {
            sLock.unlock();
        }
    }
}
