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
    public double lastTime = -1.0D;
    public double elapsedTime = -1.0D;
    public double firstValue = -1.0D;
    public double lastValue = -1.0D;
    private CounterStat keyCounter = new CounterStat();
    public StatEventFactory preloadStat = new StatEventFactory(StatCategory.CORE_STAT, "preload");

    public static PreloadStat getInstance() {
        if (instance == null) {
            instance = new PreloadStat();
        }
        return instance;
    }

    public final void recordTime(double time) {
        lastTime = time;
        if (startTime < 0.0D) {
            return;
        }
        elapsedTime = time - startTime;
    }

    public final void recordKey(String key) {
        keyCounter.add(key, 1);
        flushCounter++;
        if (flushCounter >= 10) {
            keyCounter.commit();
            flushCounter = 0;
        }
    }
}
