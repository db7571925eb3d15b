package com.uc.startup;

import com.MelvaLor.model.StatsModel;
import com.uc.util.trace.TimeTracker;

import java.util.Map;

/** Reports the start-up steps TimeTracker timed, each as a custom stat of its time in ms. */
final class TraceReportTask implements Runnable {
    @Override
    public void run() {
        for (Map.Entry<String, Long> step : TimeTracker.takeFinished().entrySet()) {
            StatsModel.addCustomStats(step.getKey(), step.getValue().intValue());
        }
    }
}
