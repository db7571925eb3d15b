package com.MelvaLor.Network.defence;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The redirect watch list ("u3jz_redirect_watching", rule category 13): "^^"-separated entries,
 * each a watched host, optionally followed by '|' and the comma-separated hosts it may redirect
 * to. A watched host's redirect to any other host is taken as hijacked (checkRedirect 0), and the
 * load goes on to the watched host's own address. Each list replaces the one before.
 * The checks answer 0 for a match and -1 otherwise; a parent domain matches its subdomains.
 */
public final class RequestFilter {
    private static final RequestFilter INSTANCE = new RequestFilter();
    private final Map<String, Set<String>> watched = new HashMap<String, Set<String>>();

    private RequestFilter() {
    }

    public static RequestFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void applyConfig(String rule) {
        watched.clear();
        if (rule == null) {
            return;
        }
        for (String entry : rule.split("\\^\\^")) {
            entry = entry.toLowerCase().trim();
            int bar = entry.indexOf('|');
            String host = (bar < 0 ? entry : entry.substring(0, bar)).trim();
            if (host.length() == 0) {
                continue;
            }
            Set<String> allowed = new HashSet<String>();
            if (bar >= 0) {
                for (String target : entry.substring(bar + 1).split(",")) {
                    if (target.trim().length() > 0) {
                        allowed.add(target.trim());
                    }
                }
            }
            watched.put(host, allowed);
        }
    }

    /** 0 when the host is watched. */
    public synchronized int checkHost(String host) {
        return entryFor(host) != null ? 0 : -1;
    }

    /** 0 when the host is watched and the target is none of the hosts it may redirect to. */
    public synchronized int checkRedirect(String from, String to) {
        Set<String> allowed = entryFor(from);
        if (allowed == null) {
            return -1;
        }
        return to != null && matchesAny(allowed, to.toLowerCase()) ? -1 : 0;
    }

    private Set<String> entryFor(String host) {
        if (host == null) {
            return null;
        }
        host = host.toLowerCase();
        for (String h = host; ; ) {
            Set<String> allowed = watched.get(h);
            if (allowed != null) {
                return allowed;
            }
            int dot = h.indexOf('.');
            if (dot < 0) {
                return null;
            }
            h = h.substring(dot + 1);
        }
    }

    private static boolean matchesAny(Set<String> hosts, String host) {
        for (String h : hosts) {
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }
}
