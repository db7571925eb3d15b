/*
 * Builds one StatGroup per call from a host and an int, adds it to a StatEventFactory, and calls
 * that factory's flush on every third record through BatchedStat's tick count.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class AdbAppTopStat extends BatchedStat {
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_adbapp_top", "h");

    @SuppressWarnings("unused")
	final StatManager manager;

    public AdbAppTopStat(StatManager own) {
        super(own, 3);
        this.manager = own;
    }

    public void record(String host, int block) {
        // Hosts longer than 126 characters keep only their first 126. A null host throws here,
        // before anything is buffered or counted.
        if (host.length() > 126) {
            host = host.substring(0, 126);
        }
        StatGroup group = StatEventFactory.newGroup();
        group.putString("h", host);
        group.putInt("a", block);
        stat.addGroup(group);
        tick();
    }

    @Override
    protected void flush() {
        stat.flush();
    }
}
