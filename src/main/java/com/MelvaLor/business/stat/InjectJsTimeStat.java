/*
 * One eagerly created instance holds a public counter, a StatEventFactory for
 * "u3js_inject_js_time" and an enabled flag.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.webkit.WebSettings;

public final class InjectJsTimeStat {
	
    private static InjectJsTimeStat instance = new InjectJsTimeStat();

    public int count = 0;
    public StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3js_inject_js_time");
    public boolean enabled = false;
    
    public static InjectJsTimeStat getInstance() {
        return instance;
    }
    
    private InjectJsTimeStat() {
        // Read once during class initialization. There is no null check, so
        // WebSettings.getInstance() must return an object by then.
        enabled = WebSettings.getInstance().getIntValue("u3js_ijst") == 1;
    }
}
