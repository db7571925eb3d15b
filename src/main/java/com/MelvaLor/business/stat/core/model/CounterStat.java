package com.MelvaLor.business.stat.core.model;

import com.MelvaLor.business.stat.core.StatCategory;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts by key; flush hands the counts to the stat store as CORE_STAT counts and starts over. */
public final class CounterStat {
    private final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();

    public final synchronized void increment(String key) {
        add(key, 1);
    }

    public final synchronized void add(String key, int value) {
        if (key == null || key.length() == 0) {
            return;
        }
        Integer old = this.counts.get(key);
        this.counts.put(key, old == null ? value : old + value);
    }

    public final synchronized void clear() {
        this.counts.clear();
    }

    /** "key,count|key,count" in the order the keys came. */
    public final synchronized String toDataString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : this.counts.entrySet()) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(e.getKey()).append(',').append(e.getValue());
        }
        return sb.toString();
    }

    public final synchronized void flush() {
        for (Map.Entry<String, Integer> e : this.counts.entrySet()) {
            new CountStat(StatCategory.CORE_STAT, e.getKey(), e.getValue()).flush();
        }
        this.counts.clear();
    }

    /** Keeps the counts as they are now in the stat store, and goes on counting from them. */
    public final synchronized void save() {
        for (Map.Entry<String, Integer> e : this.counts.entrySet()) {
            new CountStat(StatCategory.CORE_SERIALIZE, e.getKey(), e.getValue()).save();
        }
    }

    public final void commit() {
        flush();
    }
}
