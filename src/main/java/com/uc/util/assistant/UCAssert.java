package com.uc.util.assistant;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Assertions of the release build: a failed one is logged and kept in the pre-crash buffer
 * (the latest {@link #BUFFER_SIZE}), which the crash handler writes into the crash log.
 */
public final class UCAssert {
    private static final String TAG = "UCAssert";
    static final int BUFFER_SIZE = 16;
    private static final LinkedHashMap<String, PreCrashBufferEntry> buffer = new LinkedHashMap<>();

    private UCAssert() {
    }

    static void record(String message, Throwable where) {
        StringWriter sw = new StringWriter();
        where.printStackTrace(new PrintWriter(sw));
        String stack = sw.toString();
        synchronized (buffer) {
            buffer.remove(stack);
            buffer.put(stack, new PreCrashBufferEntry(message, stack, System.currentTimeMillis()));
            while (buffer.size() > BUFFER_SIZE) {
                buffer.remove(buffer.keySet().iterator().next());
            }
        }
    }

    /** Copies the kept entries into the given map, keyed by their stacks. */
    public static void getPreCrashBuffer(Map out) {
        synchronized (buffer) {
            out.putAll(buffer);
        }
    }

    public static void fail() {
        fail(null);
    }

    public static void fail(String message) {
        String text = message == null ? "assertion failed" : message;
        Throwable where = new Throwable(text);
        Log.e(TAG, text, where);
        record(text, where);
    }

    public static void mustOk(boolean condition) {
        mustOk(condition, null);
    }

    public static void mustOk(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    public static void mustNotNull(Object value) {
        mustNotNull(value, null);
    }

    public static void mustNotNull(Object value, String message) {
        if (value == null) {
            fail(message == null ? "value is null" : message);
        }
    }

    public static void mustNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            fail("value is empty");
        }
    }

    public static void mustInUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fail("not in the UI thread: " + Thread.currentThread().getName());
        }
    }
}
