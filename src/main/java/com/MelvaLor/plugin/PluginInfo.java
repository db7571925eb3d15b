package com.MelvaLor.plugin;

import java.util.HashMap;

/** An installed plugin package and its properties ("version"...). */
public final class PluginInfo {
    public final String packageName;
    private final HashMap<String, String> properties = new HashMap<String, String>();

    public PluginInfo(String packageName) {
        this.packageName = packageName;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }
}
