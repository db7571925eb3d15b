/*
 * Lazily created singleton that owns one "u3xr_scroll_swiping_stat" group. The group is built in
 * the constructor, so swipeStat is never null once getInstance returns.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class ScrollSwipeStat {
    private static ScrollSwipeStat instance = null;
    public StatGroup swipeStat = null;

    private ScrollSwipeStat() {
        swipeStat = new StatGroup(StatCategory.CORE_STAT, "u3xr_scroll_swiping_stat");
    }

    public static ScrollSwipeStat getInstance() {
        if (instance == null) {
            instance = new ScrollSwipeStat();
        }
        return instance;
    }
}
