package com.uc.browser;

import java.util.Vector;

/** 关键词规则 */
public final class KeywordRule {
    /** 关键词列表 */
    Vector keywords;

    /** 返回结果 */
    FilterResult result;

    /** 最小匹配长度 */
    int minLength;

    /** 关键词匹配方式，0：开头匹配，1：包含匹配 */
    int matchMode = 0;

    /** 是否区分大小写，默认false,不区分 */
    boolean caseSensitive = false;
}
