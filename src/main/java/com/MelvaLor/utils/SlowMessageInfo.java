/*
 * Slow-message payload that LooperPrinter sends to MonitorHandler with what 100.
 */
package com.MelvaLor.utils;

final class SlowMessageInfo {
    StackInfo stack;
    int count;
    int costMs;
    int cpuMs;
    int category;
}
