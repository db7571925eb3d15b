package com.MelvaLor.business.stat.core.item;

import com.MelvaLor.business.stat.core.StatCategory;

/**
 * A batch of stat groups under one key: groups with the same values under the batch's
 * dimensions are summed into one, others kept apart, until the batch is flushed, committed
 * or saved to the stat store.
 */
public final class StatEventFactory {
    private final StatGroup batch;

    public StatEventFactory(StatCategory category, String key, String... dimensions) {
        this.batch = new StatGroup(category, key, dimensions);
    }

    /** A fresh group for one record to be added. */
    public static StatGroup createGroup() {
        return new StatGroup(null, null);
    }

    public static StatGroup newGroup() {
        return createGroup();
    }

    public void add(StatGroup group) {
        synchronized (this.batch) {
            this.batch.add(group);
        }
    }

    public void addGroup(StatGroup group) {
        add(group);
    }

    public void send(StatGroup group) {
        add(group);
    }

    public void record(StatGroup group) {
        add(group);
    }

    public void merge(StatGroup group) {
        add(group);
    }

    public void flush() {
        synchronized (this.batch) {
            this.batch.flush();
        }
    }

    public void commit() {
        synchronized (this.batch) {
            this.batch.commit();
        }
    }

    public void save() {
        synchronized (this.batch) {
            this.batch.save();
        }
    }
}
