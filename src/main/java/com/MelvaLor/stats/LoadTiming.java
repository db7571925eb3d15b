package com.MelvaLor.stats;

/** When the page's load reached a state (2 = first response). */
public final class LoadTiming {
    public long time;
    public int state;
}
