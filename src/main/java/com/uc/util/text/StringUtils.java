package com.uc.util.text;

/** The helpers of {@link StringUtils2}, under the name some callers use. */
public final class StringUtils extends StringUtils2 {
    private StringUtils() {
    }

    public static String stripPrefix(String s, String prefix) {
        return removePrefix(s, prefix);
    }
}
