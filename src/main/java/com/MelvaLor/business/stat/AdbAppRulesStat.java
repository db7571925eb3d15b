/*
 * Builds one StatGroup per call from a host string and an int, adds it to a shared
 * StatEventFactory, and relies on the tick counter inherited from BatchedStat to call the
 * factory's flush on every fifth record.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class AdbAppRulesStat extends BatchedStat {
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_adbapp_rules", "r");

    @SuppressWarnings("unused")
	final StatManager manager;

    public AdbAppRulesStat(StatManager own) {
        super(own, 5);
        this.manager = own;
    }

    public void record(String host, int block) {
        StatGroup group = StatEventFactory.newGroup();
        group.putString("r", host);
        group.putInt("t", block);
        stat.addGroup(group);
        // tick comes after addGroup so that the group which reaches the threshold is included in
        // that flush.
        tick();
    }

    @Override
    protected void flush() {
        stat.flush();
    }
}
