package com.MelvaLor.utils;

import java.util.Formatter;
import java.util.Locale;

/**
 * Each thread gets its own Formatter, and each of them writes into its own buffer. get()
 * empties that buffer before returning.
 */
final class FormatterThreadLocal extends ThreadLocal {
    StringBuilder buffer = new StringBuilder();

    @Override
    public final Object get() {
        Formatter f = (Formatter)super.get();
        ((StringBuilder) f.out()).setLength(0);
        return f;
    }

    @Override
    protected final Object initialValue() {
        return createFormatter();
    }

    private synchronized Formatter createFormatter() {
        return new Formatter(new StringBuilder(), Locale.getDefault());
    }
}
