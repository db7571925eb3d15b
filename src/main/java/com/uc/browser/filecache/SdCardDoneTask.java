/*
 * Posted to the scanner's handler when a walk ends still in state 1. It sets state 2, so later
 * accept calls abort, and calls the listener's onStop.
 */
package com.uc.browser.filecache;

final class SdCardDoneTask implements Runnable {
    SdCardDoneTask(SdCardScanTask task) {
        super();
        $task = task;
    }

    final SdCardScanTask $task;

    @Override
    public final void run() {
        this.$task.scanner.state = 2;
        this.$task.scanner.listener.onStop();
    }
}
