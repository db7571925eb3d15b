/*
 * Holds one shared counter and count for "lyn" ids, plus five fixed groups of three id strings.
 * The instance is created at class load, and callers update its public fields directly.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.model.CounterStat;

public final class LynStat {
    public static final String[] lynIdsA = {"lyn_15", "lyn_16", "lyn_17"};
    public static final String[] lynIdsB = {"lyn_18", "lyn_19", "lyn_20"};
    public static final String[] lynIdsC = {"lyn_21", "lyn_22", "lyn_23"};
    public static final String[] lynIdsD = {"lyn_24", "lyn_25", "lyn_26"};
    public static final String[] lynIdsE = {"lyn_27", "lyn_28", "lyn_29"};
    private static LynStat instance = new LynStat();
    public int lynCount = 0;
    public CounterStat lynCounter = new CounterStat();

    private LynStat() {
    }

    public static LynStat getInstance() {
        return instance;
    }
}
