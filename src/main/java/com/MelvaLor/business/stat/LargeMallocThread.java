package com.MelvaLor.business.stat;

/**
 * Runs LargeMallocStat.uploadFile for the pending path on its own thread instead of the
 * caller's.
 */
final class LargeMallocThread extends Thread {

    @Override
    public void run() {
        LargeMallocStat.uploadFile(LargeMallocStat.pendingPath);
    }
}
