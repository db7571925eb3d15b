/*
 * Lazily created singleton with one event stat for failed uploads, using fields "ht", "ec" and
 * "tp", and one count stat for successful uploads. Callers record through these public fields.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.model.CountStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

public final class UploadStat {
    private static UploadStat instance = null;
    public StatEventFactory uploadFailStat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_upffail", "ht", "ec", "tp");
    public CountStat uploadSuccessStat = new CountStat(StatCategory.CORE_STAT, "u3jz_upfsucess", 0);

    private UploadStat() {
    }

    public static UploadStat getInstance() {
        if (instance == null) {
            instance = new UploadStat();
        }
        return instance;
    }
}
