package com.MelvaLor.business.stat;

/**
 * Runs LargeMallocStat.flushPending for the pending path on its own thread instead of the
 * caller's.
 */
final class LargeMallocThread extends Thread {

    @Override
    public void run() {
        LargeMallocStat.flushPending(LargeMallocStat.pendingPath);
    }
}
