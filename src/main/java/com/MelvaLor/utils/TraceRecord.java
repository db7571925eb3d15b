/*
 * Lab-mode trace payload that LooperPrinter sends to MonitorHandler with what 200.
 */
package com.MelvaLor.utils;

final class TraceRecord {
    String content;
    boolean reportable;
    int startTime;
    int endTime;
}
