/*
 * When run, sets scanState to 2 on its ScanTask's owner and calls that owner's fileFilter.onStop.
 */
package com.uc.browser.filecache;

final class ScanFinishTask implements Runnable {
    ScanFinishTask(ScanTask owner) {
        super();
        $owner = owner;
    }

    final ScanTask $owner;

    @Override
    public final void run() {
        this.$owner.owner.scanState = 2;
        this.$owner.owner.fileFilter.onStop();
    }
}
