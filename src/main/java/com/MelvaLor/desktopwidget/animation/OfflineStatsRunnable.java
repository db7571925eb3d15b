/*
 * Records the controller's statName as an offline custom stat; the value is read when run()
 * executes, not when the runnable is created.
 */
package com.MelvaLor.desktopwidget.animation;

import com.MelvaLor.model.StatsModelOffline;

final class OfflineStatsRunnable implements Runnable {

    final FloatPieController controller;

    OfflineStatsRunnable(FloatPieController controller)
    {
        this.controller = controller;
    }
    
    @Override
    public final void run()
    {
        StatsModelOffline.addOfflineCustomStats(controller.statName);
    }
}
