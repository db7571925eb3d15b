package com.MelvaLor.business.stat.core.model;

import com.MelvaLor.business.stat.core.StatCategory;

/** One CORE_STAT count under its own key. */
public final class SingleStat {
    private final String key;
    private final int value;

    public SingleStat(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public final void commit() {
        if (this.key != null && this.key.length() > 0) {
            new CountStat(StatCategory.CORE_STAT, this.key, this.value).flush();
        }
    }
}
