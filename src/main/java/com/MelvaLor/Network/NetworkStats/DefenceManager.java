package com.MelvaLor.Network.NetworkStats;

import com.MelvaLor.Network.defence.DnsRule;
import com.MelvaLor.Network.stats.NetworkCookieSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The hijack defence rules the server config hands in: watched DNS answers (config 20), response
 * headers (15) and redirect locations (21) that mark a hijacked page, and the hosts whose gzip
 * bodies carry a mark (34; 36 also checks the body). Rule lists are "^^"-separated entries whose
 * fields are split by ruleSeparator; a host starting with "*" matches every host ending with the
 * rest.
 */
public final class DefenceManager {
    public static final String ruleSeparator = "\\|";
    private static final DefenceManager instance = new DefenceManager();

    public final HashMap<String, DnsRule> dnsWatchingList = new HashMap<String, DnsRule>();
    public final HashMap<String, DnsRule> blurDnsWatchingList = new HashMap<String, DnsRule>();
    private final ArrayList<String[]> headerRules = new ArrayList<String[]>();
    private final ArrayList<String[]> locationRules = new ArrayList<String[]>();
    private final HashSet<String> gzipHosts = new HashSet<String>();
    private final HashSet<String> bodyHosts = new HashSet<String>();

    public static DefenceManager getInstance() {
        return instance;
    }

    private static ArrayList<String[]> parse(String rule, int minFields) {
        ArrayList<String[]> out = new ArrayList<String[]>();
        if (rule != null) {
            for (String entry : rule.split("\\^\\^")) {
                String[] f = entry.trim().split(ruleSeparator);
                if (f.length >= minFields && f[0].length() > 0) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static boolean hostMatches(String pattern, String host) {
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        pattern = pattern.toLowerCase();
        return pattern.startsWith("*") ? host.endsWith(pattern.substring(1)) : host.equals(pattern);
    }

    private static boolean listed(HashSet<String> hosts, String host) {
        for (String p : hosts) {
            if (hostMatches(p, host)) {
                return true;
            }
        }
        return false;
    }

    /** Config 15: "host|header|value" entries; a response of that host with the value in that header is hijacked. */
    public synchronized void applyConfig15(String rule) {
        this.headerRules.clear();
        this.headerRules.addAll(parse(rule, 3));
    }

    /** Config 21: "host|location prefix..." entries; a redirect of that host to one of them is hijacked. */
    public synchronized void applyConfig21(String rule) {
        this.locationRules.clear();
        this.locationRules.addAll(parse(rule, 2));
    }

    /** Config 34: the hosts whose gzip bodies the server marks. */
    public synchronized void applyConfig34(String rule) {
        this.gzipHosts.clear();
        for (String[] f : parse(rule, 1)) {
            this.gzipHosts.add(f[0]);
        }
    }

    /** Config 36: the marked hosts whose bodies must also carry the mark. */
    public synchronized void applyConfig36(String rule) {
        this.bodyHosts.clear();
        for (String[] f : parse(rule, 1)) {
            this.bodyHosts.add(f[0]);
        }
    }

    /** True when a response header of the host holds a value that marks a hijack. */
    public synchronized boolean checkHeaders(String host, String url, Map headers) {
        if (headers == null) {
            return false;
        }
        for (String[] f : this.headerRules) {
            if (hostMatches(f[0], host)) {
                Object v = headers.get(f[1].toLowerCase());
                if (v != null && v.toString().toLowerCase().contains(f[2].toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the host redirects to a location that marks a hijack. */
    public synchronized boolean checkLocation(String host, String url, String location) {
        if (location == null) {
            return false;
        }
        for (String[] f : this.locationRules) {
            if (hostMatches(f[0], host)) {
                for (int i = 1; i < f.length; i++) {
                    if (f[i].length() > 0 && location.startsWith(f[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** What a response of a marked host must show, or null when the host isn't marked. */
    public synchronized NetworkCookieSource getCookieSource(String host, String url) {
        if (!listed(this.gzipHosts, host)) {
            return null;
        }
        return new NetworkCookieSource(host, listed(this.bodyHosts, host));
    }
}
