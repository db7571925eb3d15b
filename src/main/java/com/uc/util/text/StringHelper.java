package com.uc.util.text;

/** Null-safe text helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** A copy of the text, which no longer shares the buffer it was cut from. */
    public static String copy(String s) {
        return s == null ? null : new String(s.toCharArray());
    }
}
