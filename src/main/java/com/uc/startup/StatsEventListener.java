package com.uc.startup;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.trace.TimeTracker;

/**
 * The listener initAll registers for the start's init stages: stage one begins timing the
 * "init" step; stage two ends it and runs the after-start work (initAfterStartup, which then
 * drops this listener's reference).
 */
final class StatsEventListener implements NotifyListener {
    @Override
    public void notify(NotifyEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == NotificationCenter.ID_INIT_STAGE_ONE) {
            TimeTracker.begin("init");
        } else if (event.type == NotificationCenter.ID_INIT_STAGE_TWO) {
            TimeTracker.end("init");
            AppInitializer.initAfterStartup();
        }
    }
}
