package com.uc.net.util;

/** Small text helpers of the net caches and buffers. */
public final class TextUtil {
    private TextUtil() {
    }

    /** HTTP linear white space: space, tab, CR and LF. */
    public static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /** The number in the text, or 0 when there is none (so a missing counter starts at 0). */
    public static long parseLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
