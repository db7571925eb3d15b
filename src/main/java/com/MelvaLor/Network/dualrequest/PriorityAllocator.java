package com.MelvaLor.Network.dualrequest;

/** Hands each dual request a number of its own, 0 to 98 in turn (99 is a task's "none"). */
public final class PriorityAllocator {
    private static final PriorityAllocator instance = new PriorityAllocator();
    private int next;

    public static PriorityAllocator getInstance() {
        return instance;
    }

    public synchronized int nextPriority() {
        int p = this.next;
        this.next = (this.next + 1) % 99;
        return p;
    }
}
