package com.uc.startup;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.trace.TimeTracker;

/** Times the start-up's init stages: stage one begins the "init" step, stage two ends it. */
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
        }
    }
}
