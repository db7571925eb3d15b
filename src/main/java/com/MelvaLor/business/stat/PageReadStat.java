/*
 * Records one group per page read and commits them to the "pbread" stat whenever the BatchedStat
 * base calls flush.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class PageReadStat extends BatchedStat {
    final StatManager page;
    private StatEventFactory pageReadStat = new StatEventFactory(StatCategory.CORE_STAT, "pbread");

    public PageReadStat(StatManager stat) {
        super(stat, 2);
        page = stat;
    }

    /**
     * Each call adds a group with the host, a page view of 1, the page count and the URL, then
     * calls tick() on the base class.
     */
    public final void record(String host, int pageCount, String url) {
        StatGroup group = StatEventFactory.createGroup();
        group.putString("h", host);
        group.putInt("pv", 1);
        group.putInt("pc", pageCount);
        group.putString("t", url);
        pageReadStat.add(group);
        tick();
    }

    /**
     * Commits the groups added by record.
     */
    @Override
    protected final void flush() {
        pageReadStat.commit();
    }
}
