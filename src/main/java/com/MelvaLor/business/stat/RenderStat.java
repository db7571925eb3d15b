/*
 * Eagerly created singleton holding render flags, counters, a counter stat, six render ids, and an
 * event stat with fields "hw", "cc", "cf", "ms", "dw" and "dh". Callers change its public fields
 * directly.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.model.CounterStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

public final class RenderStat {
    public static final String[] renderIds =
        {"cxr_rt_01", "cxr_rt_02", "cxr_rt_03", "cxr_rt_04", "cxr_rt_05", "cxr_rt_06"};
    private static RenderStat instance = new RenderStat();
    public boolean rendering = false;
    public int renderCount = 0;
    public int renderErrors = 0;
    public StatEventFactory renderStat = new StatEventFactory(StatCategory.CORE_STAT,
        "u3xr_render_stat", "hw", "cc", "cf", "ms", "dw", "dh");
    public CounterStat counterStat = new CounterStat();

    private RenderStat() {
    }

    public static RenderStat getInstance() {
        return instance;
    }
}
