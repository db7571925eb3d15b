/*
 * Singleton, created on first use, that matches an input string against rules from its providers
 * and returns the first matching rule's result. The constructor registers a single provider, the
 * cricket promotion manager. Each call asks the providers for their current rule, so rule changes
 * apply without rebuilding the filter.
 */
package com.uc.browser;

import com.uc.util.text.StringUtils2;

import java.util.Vector;

/**
 * 关键词过滤器，用各规则提供者的规则匹配输入字符串
 */
public final class KeywordFilter {
    private Vector providers;

    private static KeywordFilter instance;

    public static KeywordFilter getInstance() {
        if (instance == null)
            instance = new KeywordFilter();
        return instance;
    }

    private KeywordFilter() {
        // Creates the provider's shared instance if none exists yet, so a null provider is never
        // registered.
        if (CricketPromotionManager.instance == null) {
            CricketPromotionManager.instance = new CricketPromotionManager();
        }
        CricketPromotionManager cricketRuleProvider = CricketPromotionManager.instance;
        if (providers == null) {
            providers = new Vector();
        }
        providers.add(cricketRuleProvider);
    }

    /**
     * 将输入字符串和过滤器内的全部关键词进行匹配
     * 
     * @param destString
     *            输入字符串
     * @return 如果存在匹配结果，则返回关键词对应的内容，否则，返回null
     */
    public final FilterResult findMatch(String destString) {
        if (providers == null || providers.isEmpty()) {
            return null;
        }
        for (RuleProvider ruleProvider : (Vector<RuleProvider>) providers) {
            KeywordRule rule = ruleProvider.getRule();
            if (rule != null) {
                boolean match = false;
                // A rule is skipped if it has no keywords, if the input is null or empty, or if
                // the input is shorter than minLength; e.g. minLength 3 rejects "ab".
                if (rule.keywords != null && !rule.keywords.isEmpty() && !StringUtils2.isEmpty(destString) && destString.length() >= rule.minLength) {
                    String input = destString;
                    // Case-insensitive rules lower-case both the input and each keyword, so
                    // "Cricket" matches the keyword "CRICKET".
                    if (!rule.caseSensitive) {
                        input = destString.toLowerCase();
                    }
                    for (Object item : rule.keywords) {
                        String keyword = (String) item;
                        if (!rule.caseSensitive) {
                            keyword = keyword.toLowerCase();
                        }
                        // Mode 0 tests for a prefix and mode 1 for a substring; any other mode
                        // never matches. Example: keyword "ipl" matches "ipl score" in both modes,
                        // but "live ipl" only in mode 1.
                        if (rule.matchMode == 0) {
                            if (input.startsWith(keyword)) {
                                match = true;
                                break;
                            }
                        } else if (1 == rule.matchMode && input.contains(keyword)) {
                            match = true;
                            break;
                        }
                    }
                }
                // The first provider whose rule matches wins, and later providers are not
                // consulted.
                if (match) {
                    return rule.result;
                }
            }
        }
        return null;
    }
}
