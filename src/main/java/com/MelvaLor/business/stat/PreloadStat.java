/*
 * Lazily created holder of preload timings and counts. Timing fields start at -1 to mean not yet
 * set. recordKey batches key counts and commits them every ten calls.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.model.CounterStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

public final class PreloadStat {
    private static PreloadStat instance = null;
    private int flushCounter = 0;
    public int preloadCount = 0;
    public int preloadLimit = -1;
    public double startTime = -1.0D;
    public double checkpointTime = -1.0D;
    /** From startTime to the checkpoint recordTime marks. */
    public double p2cDuration = -1.0D;
    public double c2uDuration = -1.0D;
    public double p2rDuration = -1.0D;
    public int fntValue = -1;
    /** Samples taken since the last upload of the timings. */
    public int sampleCount = 0;
    public double prefetchStartTime = -1.0D;
    public double prefetchHitDelay = -1.0D;
    public double firstValue = -1.0D;
    public double lastValue = -1.0D;
    private CounterStat keyCounter = new CounterStat();
    public StatEventFactory recorder = new StatEventFactory(StatCategory.CORE_STAT, "preload");

    public static PreloadStat getInstance() {
        if (instance == null) {
            instance = new PreloadStat();
        }
        return instance;
    }

    /**
     * The checkpoint is always stored, but the duration is derived only once startTime is
     * non-negative; startTime 100 and time 250 give 150.
     */
    public final void recordTime(double time) {
        checkpointTime = time;
        if (startTime < 0.0D) {
            return;
        }
        p2cDuration = time - startTime;
    }

    public final void recordKey(String key) {
        keyCounter.add(key, 1);
        flushCounter++;
        // flushCounter reaches 10 on the tenth call, which commits the counts and restarts it at
        // 0.
        if (flushCounter >= 10) {
            keyCounter.commit();
            flushCounter = 0;
        }
    }
}
