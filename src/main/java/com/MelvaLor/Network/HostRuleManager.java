/*
 * Decides whether a request is blocked, using the host of its referer together with the target's
 * port or scheme, and records each block as a statistics event. loadRules parses a "^^"-separated
 * configuration into HostRule objects and builds a tree under defaultRule. isBlocked then asks
 * that tree for the rule matching the referer host. http and https targets are checked only when
 * they are local hosts, and only against the rule's port set; other schemes are checked against
 * its scheme set. One shared instance is reached through getInstance.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.utils.FileUtils;

import java.util.HashSet;
import java.util.LinkedList;

public final class HostRuleManager {
    /**
     * Created eagerly; isBlocked dereferences defaultRule, so loadRules must have run first.
     */
    private static HostRuleManager INSTANCE = new HostRuleManager();
    private HostRule defaultRule;
    /**
     * Stat factories for port blocks (keys h and p) and scheme blocks (keys h and s), used by
     * reportPort and reportScheme.
     */
    private StatEventFactory hostStat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_blkp", "h", "p");
    private StatEventFactory schemeStat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_blks", "h", "s");

    public static HostRuleManager getInstance() {
        return INSTANCE;
    }

    public final void loadRules(String cfg) {
        // Rules whose host began with '*' go into catchAllRules and are attached by depth; all the
        // others go into wildcardRules and are added straight under the root afterwards.
        LinkedList<HostRule> catchAllRules = new LinkedList();
        LinkedList<HostRule> wildcardRules = new LinkedList();
        if (cfg != null && cfg.length() > 0) {
            // "^^" is escaped because '^' is a regex metacharacter, and rules that fail to parse
            // are dropped silently. Example: "*;80;*^^a.com;^443;http" yields one '*' rule and one
            // a.com rule.
            for (String ruleStr : cfg.split("\\^\\^")) {
                HostRule rule = parseRule(ruleStr);
                if (rule != null) {
                    if (rule.wildcard) {
                        catchAllRules.add(rule);
                    } else {
                        wildcardRules.add(rule);
                    }
                }
            }
        }
        // Replaces defaultRule, so each call to loadRules discards the previous tree.
        sortRulesByDepth(catchAllRules);
        for (HostRule para : wildcardRules) {
            this.defaultRule.addChildRule(para);
        }
    }

    /**
     * Uses the first catch-all rule in list order as the root. If there is none, it builds a root
     * whose allowed and matched flags are false, which isBlocked reads as not blocking when the
     * root has no port or scheme set.
     */
    private void sortRulesByDepth(LinkedList<HostRule> hostRules) {
        int depth = 1;
        this.defaultRule = null;
        for (HostRule para : hostRules) {
            if (para.isCatchAll()) {
                this.defaultRule = para;
                break;
            }
        }
        if (this.defaultRule == null) {
            this.defaultRule = new HostRule(null, true);
            this.defaultRule.allowed = false;
            this.defaultRule.matched = false;
        }
        // Attach rules level by level, ordered by the number of dots in their pattern
        while (hostRules.size() != 0) {
            int j = 0;
            while (j < hostRules.size()) {
                HostRule para = hostRules.get(j);
                // Catch-all entries, including the one chosen as root, are removed here without
                // being attached as children.
                if (para.isCatchAll()) {
                    hostRules.remove(j);
                } else {
                    String hostPart = para.pattern;
                    int count = 0;
                    for (int pos = 0; pos < hostPart.length(); pos++) {
                        if (hostPart.charAt(pos) == '.') {
                            count++;
                        }
                    }
                    // Patterns built from "*.x" keep their leading '.', so each has at least one
                    // dot. Example: ".a.com" has two dots and is attached on the pass where depth
                    // is 2.
                    if (count == depth) {
                        this.defaultRule.addChildRule(para);
                        hostRules.remove(j);
                    } else {
                        // Rules at other depths stay in the list for a later pass.
                        j++;
                    }
                }
            }
            depth++;
        }
    }

    // Rule format: host;ports;schemes. '*' matches everything, a leading '^' inverts the list.
    private static HostRule parseRule(String ruleStr) {
        // Whitespace is stripped anywhere in the rule first, so "a.com ; 80 ; *" parses like
        // "a.com;80;*".
        String compact = "";
        for (int i = 0; i < ruleStr.length(); i++) {
            char c = ruleStr.charAt(i);
            switch (c) {
                case '\t':
                case '\n':
                case '\r':
                case ' ':
                    break;
                default:
                    compact = compact + c;
                    break;
            }
        }
        int firstSep = compact.indexOf(';');
        HostRule rule;
        // A missing or empty host part rejects the rule, and so does a missing second ';'.
        if (firstSep <= 0) {
            rule = null;
        } else {
            String hostPart = compact.substring(0, firstSep);
            int portStart = firstSep + 1;
            int secondSep = compact.indexOf(';', portStart);
            if (secondSep < 0) {
                rule = null;
            } else {
                String host = hostPart.toLowerCase();
                // "*" alone makes a catch-all rule with no pattern. "*.suffix" keeps ".suffix" as
                // the pattern and needs text after the dot, no "..", no comma and no trailing dot;
                // for example "*.a.com" gives ".a.com", while "*." and "*.a." are rejected.
                if (host.charAt(0) == '*') {
                    if (host.length() == 1) {
                        rule = new HostRule(null, true);
                    } else {
                        if (host.charAt(1) != '.' || host.length() <= 2 || host.indexOf("..") != -1 || host.indexOf(",") != -1
                                || host.lastIndexOf('.') >= host.length() - 1) {
                            return null;
                        }
                        rule = new HostRule(host.substring(1), true);
                    }
                } else {
                    rule = new HostRule(host, false);
                }
                // An empty port part sets allowed to false, and "*" leaves the port set null. A
                // '^' prefix sets allowed to false before the list is read. Each comma-separated
                // number from 0 to 65535 goes into excludedSuffixes, for example "^80,443" gives
                // allowed false and {80, 443}. Any empty item, non-number or out-of-range value
                // rejects the whole rule.
                String portPart = compact.substring(portStart, secondSep);
                if (portPart.length() > 0) {
                    char first = portPart.charAt(0);
                    if (first != '*') {
                        if (first == '^') {
                            rule.allowed = false;
                            portPart = portPart.substring(1);
                        }
                        for (String portStr : portPart.split(",")) {
                            if (portStr.length() == 0) {
                                return null;
                            }
                            Integer port = null;
                            try {
                                // valueOf throws on non-numeric text; the empty catch leaves port
                                // null, so the rule is rejected just below.
                                port = Integer.valueOf(portStr);
                            } catch (NumberFormatException e) {
                            }
                            if (port == null) {
                                return null;
                            }
                            if (port.intValue() < 0 || port.intValue() > 65535) {
                                return null;
                            }
                            if (rule.excludedSuffixes == null) {
                                rule.excludedSuffixes = new HashSet<>();
                            }
                            rule.excludedSuffixes.add(port);
                        }
                    } else if (portPart.length() != 1) {
                        return null;
                    }
                } else {
                    rule.allowed = false;
                }
                // The scheme part follows the port rules, using matched and lower-cased
                // exactNames; once a scheme list is read the rule is returned at once.
                String schemePart = compact.substring(secondSep + 1);
                if (schemePart.length() > 0) {
                    char first = schemePart.charAt(0);
                    if (first != '*') {
                        if (first == '^') {
                            rule.matched = false;
                            schemePart = schemePart.substring(1);
                        }
                        for (String scheme : schemePart.toLowerCase().split(",")) {
                            if (scheme.length() == 0) {
                                return null;
                            }
                            if (rule.exactNames == null) {
                                rule.exactNames = new HashSet<>();
                            }
                            rule.exactNames.add(scheme);
                        }
                        return rule;
                    }
                    // Text after a leading '*' rejects the rule.
                    if (schemePart.length() != 1) {
                        rule = null;
                    }
                } else {
                    rule.matched = false;
                }
            }
        }
        return rule;
    }

    public final boolean isBlocked(String url, String referer) {
        int port;
        String scheme = "";
        String host = "";
        String origin = "";
        UrlParts parts = null;
        // If the URL fails to parse, scheme stays empty and the request is not blocked. A referer
        // that fails to parse only leaves origin empty.
        try {
            parts = UrlParts.parse(url);
            scheme = parts.scheme;
            host = parts.host;
            if (!(referer == null || referer.length() <= 0)) {
                origin = UrlParts.parse(referer).host;
            }
        } catch (IllegalArgumentException e) {
        }
        if (scheme.length() == 0) {
            return false;
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            // http and https requests to any other host return false, so port rules apply only to
            // localhost and to IP addresses starting with 127.
            boolean isLocal = host.equalsIgnoreCase("localhost") || (FileUtils.isIpAddress(host) && host.startsWith("127."));
            if (!isLocal) {
                return false;
            }
            port = parts.port;
            // The rule is chosen by the referer's host, not by the target's host.
            HostRule rule = this.defaultRule.matchHost(origin);
            if (rule != null) {
                boolean blocked;
                if (rule.excludedSuffixes == null) {
                    blocked = rule.allowed;
                } else {
                    // A port in the set yields allowed, and any other port yields !allowed.
                    // Example: "a.com;^443;http" has allowed false and {443}, so port 443 gives
                    // not blocked and port 8080 gives blocked.
                    blocked = rule.excludedSuffixes.contains(Integer.valueOf(port)) ? rule.allowed : !rule.allowed;
                }
                if (blocked) {
                    reportPort(origin, port);
                    return true;
                }
            }
            return false;
        }
        HostRule rule2 = this.defaultRule.matchHost(origin);
        if (rule2 == null) {
            return false;
        }
        // Same choice for schemes: a listed scheme yields matched, an unlisted one yields
        // !matched, and no list yields matched. Example: "^ftp" gives matched false, so "ftp"
        // passes and "data" is blocked.
        if (rule2.exactNames == null ? rule2.matched : rule2.exactNames.contains(scheme) ? rule2.matched : !rule2.matched) {
            reportScheme(origin, scheme);
            return true;
        }
        return false;
    }

    /**
     * Synchronized so concurrent isBlocked calls do not interleave record and commit on the shared
     * factory; each event carries a count n of 1.
     */
    private synchronized void reportPort(String host, int port) {
        StatGroup param = StatEventFactory.newGroup();
        param.putString("h", host);
        param.putInt("p", port);
        param.putInt("n", 1);
        this.hostStat.record(param);
        this.hostStat.commit();
    }

    private synchronized void reportScheme(String host, String scheme) {
        StatGroup param = StatEventFactory.newGroup();
        param.putString("h", host);
        param.putString("s", scheme);
        param.putInt("n", 1);
        this.schemeStat.record(param);
        this.schemeStat.commit();
    }
}
