/*
 * Captures a stat name and five flags when built and, when run, passes them unchanged and in
 * constructor order to StatsModel.addStats, so the stats call can run later than the code that
 * built it.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;

final class LoadUrlStatsRunnable implements Runnable {
    final WebWindowHost owner;
    final String statName;
    final boolean flag1;
    final boolean flag2;
    final boolean flag3;
    final boolean flag4;
    final boolean flag5;

    LoadUrlStatsRunnable(WebWindowHost webwindowhost, String s, boolean flag, boolean flag6, boolean flag10, boolean flag11, boolean flag14) {
        this.owner = webwindowhost;
        this.statName = s;
        this.flag1 = flag;
        this.flag2 = flag6;
        this.flag3 = flag10;
        this.flag4 = flag11;
        this.flag5 = flag14;
    }

    @Override
    public final void run() {
        StatsModel.addStats(this.statName, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5);
    }
}
