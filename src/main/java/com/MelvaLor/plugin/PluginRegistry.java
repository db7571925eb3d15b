package com.MelvaLor.plugin;

import java.util.ArrayList;

/**
 * The plugins found on the device: the web core's scan adds each accepted package, then commit()
 * makes the scan's list the current one.
 */
public final class PluginRegistry {
    private static PluginRegistry instance;
    private ArrayList<PluginInfo> pending = new ArrayList<PluginInfo>();
    private ArrayList<PluginInfo> plugins = new ArrayList<PluginInfo>();

    public static synchronized PluginRegistry getInstance() {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    public synchronized void add(PluginInfo info) {
        if (info != null) {
            pending.add(info);
        }
    }

    public synchronized void commit() {
        plugins = pending;
        pending = new ArrayList<PluginInfo>();
    }
}
