package com.MelvaLor.business.stat.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stat value under a key and category. flush hands what was gathered to the pending store and
 * starts this stat over; save keeps the value as it is now under its key (StatStorage reads it).
 * The upload takes the pending stats with takePending.
 */
public abstract class StatBase implements Cloneable {
    private static final Map<String, StatBase> PENDING = new LinkedHashMap<String, StatBase>();
    private static final Map<String, StatBase> SAVED = new LinkedHashMap<String, StatBase>();

    public StatCategory category;
    public String key;
    public byte[] cachedBytes;
    public String cachedString;

    public abstract int getType();

    public abstract void clear();

    public abstract void merge(StatBase statBase);

    public abstract byte[] serialize();

    public abstract String toDisplayString();

    public abstract long estimateSize();

    public StatBase deepCopy() throws CloneNotSupportedException {
        return (StatBase) super.clone();
    }

    /** Returns a copy holding the gathered values; subclasses give this instance fresh, empty ones. */
    public StatBase copyEmpty() throws CloneNotSupportedException {
        StatBase copy = (StatBase) super.clone();
        this.cachedBytes = null;
        this.cachedString = null;
        return copy;
    }

    public void commit() {
        flush();
    }

    /** Moves the gathered values into the pending store, merged with what is pending under the key. */
    public void flush() {
        StatBase copy;
        try {
            copy = copyEmpty();
        } catch (CloneNotSupportedException e) {
            return;
        }
        String id = pendingId(copy);
        synchronized (PENDING) {
            StatBase old = PENDING.get(id);
            if (old == null || StatCategory.CORE_SERIALIZE.equals(copy.category)) {
                PENDING.put(id, copy);
            } else {
                old.merge(copy);
            }
        }
    }

    /** Keeps this value in the store as it is now, replacing the one saved earlier under its key. */
    public void save() {
        try {
            StatBase copy = deepCopy();
            synchronized (SAVED) {
                SAVED.put(copy.key, copy);
            }
        } catch (CloneNotSupportedException ignored) {
        }
    }

    /** The value last saved under the key, or null. */
    public static StatBase getSaved(String key) {
        synchronized (SAVED) {
            return SAVED.get(key);
        }
    }

    public static List<StatBase> takePending() {
        synchronized (PENDING) {
            List<StatBase> out = new ArrayList<StatBase>(PENDING.values());
            PENDING.clear();
            return out;
        }
    }

    private static String pendingId(StatBase stat) {
        return (stat.category == null ? "" : stat.category.name()) + "/" + stat.getType() + "/" + stat.key;
    }
}
