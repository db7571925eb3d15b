package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

/**
 * Pages that stayed blank ("empty screen"): the engine merges one record per such page into
 * records (one entry per url) and flushes them once pendingCount is reached.
 */
public final class EmptyScreenStat {
    private static final EmptyScreenStat INSTANCE = new EmptyScreenStat();

    public final StatEventFactory records = new StatEventFactory(StatCategory.CORE_STAT, "core_empty_screen", "url");
    public int pendingCount;

    private EmptyScreenStat() {
    }

    public static EmptyScreenStat getInstance() {
        return INSTANCE;
    }
}
