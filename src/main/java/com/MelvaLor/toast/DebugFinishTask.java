package com.MelvaLor.toast;

/**
 * Runs on the debug thread once debug is turned off: builds the problem report and uploads it.
 */
final class DebugFinishTask implements Runnable {
    final DebugManager owner;

    DebugFinishTask(DebugManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new ReportUploadTask(owner).run();
    }
}
