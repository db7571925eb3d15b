/*
 * Creates one instance at class load. It holds a StatEventFactory for "u3js_fv" and an enabled
 * flag read once from the "FlashVideoSwitch" setting.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.webkit.WebSettings;

public final class FlashVideoStat {

    private static FlashVideoStat instance = new FlashVideoStat();

    public StatEventFactory stat = null;
    public boolean enabled = false;

    private FlashVideoStat() {
    	stat = new StatEventFactory(StatCategory.CORE_STAT, "u3js_fv");
    	WebSettings webSettings = WebSettings.getInstance();
        // When WebSettings.getInstance() returns null, enabled keeps its false default.
        if (webSettings != null) {
            enabled = webSettings.getIntValue("FlashVideoSwitch") == 1;
        }
    }

    public static FlashVideoStat getInstance() {
        return instance;
    }
}
