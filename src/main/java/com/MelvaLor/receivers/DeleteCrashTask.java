/*
 * Runnable that deletes the app's crash-related files for its context; SysReceiver posts it after
 * its own package is added or replaced.
 */
package com.MelvaLor.receivers;

import android.content.Context;

final class DeleteCrashTask implements Runnable {
    final Context ctx;
    final SysReceiver receiver;

    DeleteCrashTask(SysReceiver sysReceiver, Context context) {
        this.receiver = sysReceiver;
        this.ctx = context;
    }

    @Override
    public final void run() {
        SysReceiver.deleteCrashFile(this.ctx);
    }
}
