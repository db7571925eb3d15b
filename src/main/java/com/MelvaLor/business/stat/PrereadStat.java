/*
 * Shared holder for preread statistics: a keyword stat with fields "l", "i" and "g", a situation
 * state that refers back to this instance, and static counters.
 */
package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.webkit.WebSettings;

public final class PrereadStat {
    private static PrereadStat instance = null;
    public static int pendingCount = 0;
    /**
     * Taken when the class loads, not when the instance is created.
     */
    public static long lastSaveTime = SystemClock.elapsedRealtime();
    /**
     * Read at class load, so WebSettings.getInstance() must already return non-null or class
     * initialization fails.
     */
    public static final String label = WebSettings.getInstance().getStringValue("UBISiLang");
    public PrereadState situationState = new PrereadState(this);
    public StatEventFactory keywordStat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_prereadkw", "l", "i", "g");

    private PrereadStat() {
    }

    public static PrereadStat getInstance() {
        if (instance == null) {
            instance = new PrereadStat();
        }
        return instance;
    }
}
