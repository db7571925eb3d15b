package com.MelvaLor.business.stat;

import android.os.SystemClock;

import com.MelvaLor.business.stat.core.StatCategory;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.MelvaLor.webkit.WebSettings;

public final class PrereadStat {
    private static PrereadStat instance = null;
    public static int launchCount = 0;
    public static long startTime = SystemClock.elapsedRealtime();
    public static final String language = WebSettings.getInstance().getStringValue("UBISiLang");
    public PrereadState prereadState = new PrereadState(this);
    public StatEventFactory prereadStat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_prereadkw", "l", "i", "g");

    private PrereadStat() {
    }

    public static PrereadStat getInstance() {
        if (instance == null) {
            instance = new PrereadStat();
        }
        return instance;
    }
}
