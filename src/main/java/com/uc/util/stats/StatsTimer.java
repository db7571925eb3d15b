/*
 * Lazily created singleton holding start and last-activity times, a reported flag that ReportTask
 * sets, and a map from event ids to start timestamps. reset drops the instance, so the next
 * getInstance builds a fresh one with cleared fields. init records the times only once per
 * instance.
 */
package com.uc.util.stats;

import com.uc.util.assistant.TaskScheduler;

import java.util.HashMap;

public final class StatsTimer {
    private static StatsTimer instance = null;
    private static final double maxMemoryMb = (double) (Runtime.getRuntime().maxMemory()) / (1024 * 1024);

    public static StatsTimer getInstance() {
        if (instance == null) {
            instance = new StatsTimer();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public static long recordStart(int eventId) {
        long start = System.currentTimeMillis();
        getInstance().timestamps.put(eventId, start);
        return start;
    }

    public static long elapsedSince(int eventId) {
        // Removing the entry means each recordStart is consumed once. The result is the stored
        // start time itself, or 0 when none was recorded.
        Long start = (Long) getInstance().timestamps.remove(eventId);
        return start == null ? 0 : start;
    }

    public static void init() {
        StatsTimer self = getInstance();
        if (!self.started) {
            self.startTime = System.currentTimeMillis();
            self.lastTime = System.currentTimeMillis();
            self.started = true;
        }
    }

    public static void updateLastTime() {
        StatsTimer self = getInstance();
        self.lastTime = System.currentTimeMillis();
    }

    public static void startReporting() {
        ReportTask task = new ReportTask();
        TaskScheduler.post(1, task);
    }

    long startTime = 0;
    long lastTime = 0;
    private boolean started = false;
    boolean reported = false;
    private long firstTime = 0;
    private long baseTime = 0;
    private String tag = "";
    private String label = "";
    private String name = "";
    private int count = 0;
    private long lastValue = 0;
    private HashMap timestamps = new HashMap();
}
