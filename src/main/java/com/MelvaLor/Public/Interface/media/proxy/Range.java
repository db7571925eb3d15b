package com.MelvaLor.Public.Interface.media.proxy;

/** A byte range [s, e) of a source; e is Long.MAX_VALUE for "to the end". */
public class Range implements Cloneable {
    public long s;
    public long e;

    public Range() {
        this(0L, Long.MAX_VALUE);
    }

    public Range(long s) {
        this(s, Long.MAX_VALUE);
    }

    public Range(long s, long e) {
        this.s = s;
        this.e = e;
    }

    public final long length() {
        return e - s;
    }

    public final boolean empty() {
        return e <= s;
    }

    public final Range assign(Range other) {
        s = other.s;
        e = other.e;
        return this;
    }

    @Override
    public Range clone() {
        return new Range(s, e);
    }

    @Override
    public String toString() {
        return "[" + s + ", " + e + ")";
    }
}
