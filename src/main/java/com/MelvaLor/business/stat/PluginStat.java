/*
 * Reads the "PluginStatSwitch" setting once, when the class loads, and exposes whether it equals
 * 1; later changes to the setting are not seen.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.webkit.WebSettings;

public final class PluginStat {
    private static PluginStat instance = new PluginStat();
    public boolean pluginStatEnabled = false;

    private PluginStat() {
        // With no settings available, the flag stays false.
        WebSettings settings = WebSettings.getInstance();
        if (settings != null && settings.getIntValue("PluginStatSwitch") == 1) {
            pluginStatEnabled = true;
        }
    }

    public static PluginStat getInstance() {
        return instance;
    }
}
