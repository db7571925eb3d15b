/*
 * Creates on the first getInstance call one shared pair of stats: a CounterStat for summary counts
 * and a StringStat tagged "u3jz_err_page", built with "|" as its last argument.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.model.CounterStat;
import com.MelvaLor.business.stat.core.item.StringStat;

public final class ErrorPageStat {
    private static ErrorPageStat instance = null;

    public CounterStat summaryStat = new CounterStat();
    public StringStat detailStat = new StringStat(StatCategory.CORE_STAT, "u3jz_err_page", "", "|");

    private ErrorPageStat() {
    }

    public static ErrorPageStat getInstance() {
        if (instance == null)
            instance = new ErrorPageStat();
        return instance;
    }
}
