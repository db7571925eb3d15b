/*
 * Finishes the activity after five minutes unless restart() is called again first, using one
 * daemon scheduler thread so a pending timeout does not keep the process alive. Each restart
 * cancels the previous timeout before scheduling a new one, so at most one is ever pending.
 */
package com.MelvaLor.barcode.client.android;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.uc.util.assistant.ErrorReporter;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class InactivityTimer {
    final Activity activity;
    private ScheduledFuture inactivityFuture = null;

    final BroadcastReceiver powerReceiver = new InactivityReceiver(this, (byte) 0);
    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());

    InactivityTimer(Activity activity) {
        this.activity = activity;
        this.restart();
    }

    final void restart() {
        this.cancel();

        // Once the executor is shut down no new timeout is scheduled, and a rejected schedule is
        // reported and left unscheduled.
        if (!this.executor.isShutdown()) {
            try {
                // finish the activity after five minutes without activity
                this.inactivityFuture = this.executor.schedule(new FinishListener(this.activity), 300L, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                ErrorReporter.reportError();
            }
        }
    }

    final void cancel() {
        if (this.inactivityFuture != null) {
            // Passing true interrupts the finish task if it is already running.
            this.inactivityFuture.cancel(true);
            this.inactivityFuture = null;
        }
    }
}
