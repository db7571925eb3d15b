/*
 * Adds one StatGroup per page to the "pbfix" StatEventFactory, holding the host and a fixed "pv"
 * of 1. BatchedStat's tick calls the factory's flush after every third page.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class PbFixStat extends BatchedStat {
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "pbfix", "h");

    @SuppressWarnings("unused")
	final StatManager manager;

    public PbFixStat(StatManager own) {
        super(own, 3);
        this.manager = own;
    }

    public void recordPage(String host) {
        StatGroup group = StatEventFactory.newGroup();
        group.putString("h", host);
        group.putInt("pv", 1);
        stat.addGroup(group);
        // The page that reaches a count of 3 is already in the factory when the flush runs.
        tick();
    }

    @Override
    protected void flush() {
        stat.flush();
    }
}
