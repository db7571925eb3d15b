/*
 * Records host page views split by kind and commits them to "u3pb_read_www" whenever the
 * BatchedStat base calls flush.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class WwwReadStat extends BatchedStat {
    final StatManager page;
    private StatEventFactory wwwReadStat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_read_www", "h");

    public WwwReadStat(StatManager stat) {
        super(stat, 2);
        page = stat;
    }

    /**
     * Each call sets exactly one counter to 1: "www_pv" when isWww is true, otherwise "iframe_pv".
     */
    public final void record(String host, boolean isWww) {
        StatGroup group = StatEventFactory.createGroup();
        group.putString("h", host);
        if (isWww) {
            group.putInt("www_pv", 1);
        } else {
            group.putInt("iframe_pv", 1);
        }
        wwwReadStat.add(group);
        tick();
    }

    /**
     * Commits the groups added by record.
     */
    @Override
    protected final void flush() {
        wwwReadStat.commit();
    }
}
