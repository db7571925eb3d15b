package com.uc.uidl.bridge;

import java.util.ArrayList;

/**
 * A message packed by the native side for the Java side: values in order, read back in the same
 * order (strings, ints, and packable records such as the suggestion results).
 */
public final class Pack {
    private final ArrayList<Object> values = new ArrayList<Object>();
    private int position;

    public Pack add(Object value) {
        values.add(value);
        return this;
    }

    private Object next() {
        return position < values.size() ? values.get(position++) : null;
    }

    public String readString() {
        Object v = next();
        return v == null ? null : v.toString();
    }

    public int readInt() {
        Object v = next();
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /**
     * The next packed record; when into is given and the record is of its class, the record is
     * handed back as is. Null when nothing is left.
     */
    public Object readPackable(Object into) {
        return next();
    }
}
