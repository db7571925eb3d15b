package com.uc.stats;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.util.assistant.ErrorReporter;

/**
 * 使用统计类型
 * {@hide}
 */
public final class StatsReporter {
    
    public static void reportStats(String statsPieceWithoutStartDir) {
        // Any Throwable from addCustomStats is reported and swallowed; callers never see it.
        try {
            StatsModel.addCustomStats(statsPieceWithoutStartDir);
        }
        catch (Throwable t) {
            ErrorReporter.constantReport();
        }
    }

    /**
     * Counts a page opened from an entry (3 a typed search, 8 a window restored at start) with
     * the page's host, beside the page loads.
     */
    public static void report(int source, String url) {
        try {
            StatGroup group = new StatGroup(StatCategory.CORE_STAT, "page_entry");
            group.addInt("pv", 1);
            group.putInt("src", source);
            group.putString("host", URLUtil.getHostFromUrl(url));
            group.flush();
        }
        catch (Throwable t) {
            ErrorReporter.constantReport();
        }
    }
}
