package com.MelvaLor.utils;

import java.util.Formatter;
import java.util.Locale;

/**
 * Each thread gets its own Formatter, but all of them write into this instance's buffer. get()
 * empties that buffer before returning.
 */
final class FormatterThreadLocal extends ThreadLocal {
    StringBuilder buffer = new StringBuilder();

    @Override
    public final Object get() {
        Formatter f = (Formatter)super.get();
        buffer.setLength(0);
        return f;
    }

    @Override
    protected final Object initialValue() {
        return createFormatter();
    }

    private synchronized Formatter createFormatter() {
        return new Formatter(buffer, Locale.getDefault());
    }
}
