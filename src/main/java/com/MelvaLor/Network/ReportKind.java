/*
 * Holds the two kind codes that HeartBeatReporter.buildKey turns into the H or T suffix of a state
 * key.
 */
package com.MelvaLor.Network;

/**
 * 统计 入口KIND - 计数器
 */
final class ReportKind {
    /**
     * 隐藏出口
     */
    public static final int KIND_HIDDEN = 1;

    /**
     * 总出口
     */
    public static final int KIND_TOTAL = 2;
    
    private static final int[] KINDS = {KIND_HIDDEN, KIND_TOTAL};
}
