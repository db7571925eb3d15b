package com.MelvaLor.business.stat.data.record;

import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

/** Fresh stat records for the engine's reports. */
public final class StatRecordFactory {
    private StatRecordFactory() {
    }

    /** A record of one empty-screen page, to be filled and merged into EmptyScreenStat. */
    public static StatGroup createEmptyScreenRecord() {
        return StatEventFactory.createGroup();
    }
}
