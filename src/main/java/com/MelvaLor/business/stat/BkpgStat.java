/*
 * Holds a shared event factory filed under "bkpg" and a public count that callers read and update
 * directly; this class never changes either itself.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;

public final class BkpgStat {
    /**
     * Created lazily on first call, without any lock.
     */
    private static BkpgStat instance = null;

    public StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "bkpg");
    public int count = 0;
    private BkpgStat() {
    }

    public static BkpgStat getInstance() {
        // Once set, the same object is returned on every later call.
        if (instance == null)
            instance = new BkpgStat();
        return instance;
    }
}
