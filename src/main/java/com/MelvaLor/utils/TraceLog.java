/*
 * Keeps a shared, name-keyed map of RefCount entries, which finalize creates on demand and
 * decrements under the map's lock. It also offers static trace helpers that build a one-line
 * marker from a fixed stack frame plus optional extra text.
 */
package com.MelvaLor.utils;

import java.util.HashMap;

public final class TraceLog {
    private String name;
    private static HashMap counters = new HashMap();

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        synchronized (counters) {
            if (!counters.containsKey(name)) {
                counters.put(name, new RefCount(this));
            }
            RefCount rc = (RefCount)counters.get(name);
            rc.refs--;
        }
    }

    public static void trace(String tag) {
        buildTrace(tag, null);
    }

    public static void trace(String tag, String extra) {
        buildTrace(tag, extra);
    }

    private static void buildTrace(String tag, String extra) {
        if (tag != null) {
            tag = tag.trim();
        }
        if (tag != null) {
            tag.length();
        }
        // The frame is taken at a fixed depth of 4, so calling trace through extra wrapper methods
        // changes which frame is named.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(64);
        sb.append("-- ").append(trace[4].toString());
        if (extra != null) {
            sb.append(" - ").append(extra);
        }
        sb.append(" --");
    }
}
