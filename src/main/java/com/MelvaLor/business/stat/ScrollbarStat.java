/*
 * Records one scrollbar sample per call and commits the samples to the "u3pb_wap_scrollbar" stat
 * whenever the BatchedStat base calls flush.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class ScrollbarStat extends BatchedStat {
    final StatManager page;
    private StatEventFactory scrollbarStat = new StatEventFactory(StatCategory.CORE_STAT, "u3pb_wap_scrollbar");

    public ScrollbarStat(StatManager stat) {
        super(stat, 3);
        page = stat;
    }

    /**
     * Scales are stored as percentages truncated toward zero, so 1.5 becomes 150 and 0.999 becomes
     * 99. Heights go in unchanged, with docHeight stored under the key "dw".
     */
    public final void recordScrollbar(String url, float initialScale, float actualScale, int contentHeight,
            int screenHeight, int docHeight, float zoomScale) {
        StatGroup stats = StatEventFactory.createGroup();
        stats.putString("url", url);
        stats.putInt("is", (int)(initialScale * 100.0F));
        stats.putInt("as", (int)(actualScale * 100.0F));
        stats.putInt("lm", contentHeight);
        stats.putInt("fs", screenHeight);
        stats.putInt("dw", docHeight);
        stats.putInt("de", (int)(zoomScale * 100.0F));
        scrollbarStat.add(stats);
        tick();
    }

    @Override
    protected final void flush() {
        scrollbarStat.commit();
    }
}
