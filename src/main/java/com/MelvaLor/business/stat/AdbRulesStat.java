/*
 * Turns each rule and version into a group keyed "r" and "t", buffers it in one event factory, and
 * ticks the BatchedStat counter, which calls flush() to send the buffered groups.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

/**
 * Batched and flushed on every 5th recorded rule.
 */
public final class AdbRulesStat extends BatchedStat {
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_adb_rules", "r");

    @SuppressWarnings("unused")
	final StatManager manager;

    public AdbRulesStat(StatManager own) {
        super(own, 5);
        this.manager = own;
    }

    public void record(String rule, int version) {
        StatGroup group = StatEventFactory.newGroup();
        group.putString("r", rule);
        group.putInt("t", version);
        stat.addGroup(group);
        // The group is added first, so a flush this tick causes already includes it.
        tick();
    }

    @Override
    protected void flush() {
        stat.flush();
    }
}
