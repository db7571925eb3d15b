/*
 * Puts three counts per call, plus a fixed "pv" of 1, into one StatGroup in a StatEventFactory.
 * With a threshold of 1, the inherited tick calls flush after every single record, so no group
 * waits in the buffer for a later call.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class AdbMatchedStat extends BatchedStat {
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_adb_matched");

    @SuppressWarnings("unused")
	final StatManager manager;

    public AdbMatchedStat(StatManager own) {
        super(own, 1);
        this.manager = own;
    }

    public void record(int blocked, int def, int accepted) {
        StatGroup group = StatEventFactory.newGroup();
        group.putInt("a", blocked);
        group.putInt("b", def);
        group.putInt("c", accepted);
        // Each group adds 1 under "pv", one per recorded call.
        group.putInt("pv", 1);
        stat.addGroup(group);
        tick();
    }

    @Override
    protected void flush() {
        stat.flush();
    }
}
