/*
 * Per-name counters kept in TraceLog's map; TraceLog.finalize creates them and decrements refs.
 */
package com.MelvaLor.utils;

final class RefCount {
    final TraceLog owner;
    int refs;
    int hits;

    RefCount(TraceLog owner) {
        this.owner = owner;
        refs = 0;
        hits = 0;
    }
}
