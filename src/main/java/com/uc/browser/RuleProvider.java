/*
 * Supplies the current keyword rule; KeywordFilter treats a null rule as no match.
 */
package com.uc.browser;

/** 过滤规则提供者接口 */
interface RuleProvider {
    public KeywordRule getRule();
}
