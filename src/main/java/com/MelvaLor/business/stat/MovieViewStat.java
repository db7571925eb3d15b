/*
 * Lazily created holder of four public movie counters and one "u3xr_mv_stat" group, which callers
 * fill directly.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class MovieViewStat {
    private static MovieViewStat instance = null;
    public int movieCount = 0;
    public int movieTotal = 0;
    public int movieHits = 0;
    public int movieErrors = 0;
    public StatGroup movieStat = new StatGroup(StatCategory.CORE_STAT, "u3xr_mv_stat");

    public static MovieViewStat getInstance() {
        if (instance == null) {
            instance = new MovieViewStat();
        }
        return instance;
    }
}
