package com.MelvaLor.business.config;

import java.util.HashSet;
import java.util.Set;

/**
 * The hosts of the "bwlist_simple_ua" list (rule category 14): "^^"-separated, lower-cased, a
 * leading "*." kept as a ".suffix" match. Each list replaces the one before.
 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private final Set<String> hosts = new HashSet<String>();
    private final Set<String> suffixes = new HashSet<String>();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void applyConfig(String rule) {
        hosts.clear();
        suffixes.clear();
        if (rule == null) {
            return;
        }
        for (String item : rule.split("\\^\\^")) {
            item = item.toLowerCase().trim();
            if (item.startsWith("*.")) {
                suffixes.add(item.substring(1));
            } else if (item.length() > 0) {
                hosts.add(item);
            }
        }
    }

    /** Whether the host is on the list, by name or by one of its parent domains. */
    public synchronized boolean matches(String host) {
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        if (hosts.contains(host)) {
            return true;
        }
        for (int dot = host.indexOf('.'); dot >= 0; dot = host.indexOf('.', dot + 1)) {
            if (suffixes.contains(host.substring(dot))) {
                return true;
            }
        }
        return false;
    }
}
