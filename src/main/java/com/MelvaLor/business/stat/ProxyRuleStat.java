/*
 * Lazily created hub for proxy rule statistics: two static string stats, a static set of recorded
 * rules, and a rule state and error state. Each state starts its save clock when the instance is
 * built.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.model.SingleStat;
import com.MelvaLor.business.stat.core.item.StringStat;

import java.util.HashSet;

public final class ProxyRuleStat {
    private static ProxyRuleStat instance = null;
    public static StringStat ruleCodeStat = new StringStat(StatCategory.CORE_STAT, "u3jz_psrule", "", "|");
    public static StringStat pdRuleStat = new StringStat(StatCategory.CORE_STAT, "u3jz_pdrule", "", "|");
    public static HashSet recordedRules = new HashSet();
    public ProxyRuleState ruleState = new ProxyRuleState(this);
    public ProxyErrorState errorState = new ProxyErrorState(this);
    public int pendingRuleCount = 0;

    private ProxyRuleStat() {
    }

    public static ProxyRuleStat getInstance() {
        if (instance == null) {
            instance = new ProxyRuleStat();
        }
        return instance;
    }

    /**
     * Builds and commits a one-off stat immediately, with no batching.
     */
    public static void addCount(String key, int value) {
        new SingleStat(key, value).commit();
    }
}
