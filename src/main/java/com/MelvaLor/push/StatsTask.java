/*
 * When run by the scheduler, adds one custom stats counter named by the first element of the given
 * array.
 */
package com.MelvaLor.push;

import com.MelvaLor.model.StatsModel;

final class StatsTask implements Runnable {
    final PushTagTask pushTagTask;
    final String[] stat;

    StatsTask(PushTagTask pushTagTask, String[] strArr) {
        this.pushTagTask = pushTagTask;
        this.stat = strArr;
    }

    @Override
    public final void run() {
        StatsModel.addCustomStats(this.stat[0]);
    }
}
