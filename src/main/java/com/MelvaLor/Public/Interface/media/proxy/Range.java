package com.MelvaLor.Public.Interface.media.proxy;

/** A byte range [start, end) of a source; end is Long.MAX_VALUE for "to the end". */
public class Range implements Cloneable {
    public long start;
    public long end;

    public Range() {
        this(0L, Long.MAX_VALUE);
    }

    public Range(long start) {
        this(start, Long.MAX_VALUE);
    }

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long length() {
        return end - start;
    }

    public final boolean empty() {
        return end <= start;
    }

    public final Range assign(Range other) {
        start = other.start;
        end = other.end;
        return this;
    }

    @Override
    public Range clone() {
        return new Range(start, end);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}
