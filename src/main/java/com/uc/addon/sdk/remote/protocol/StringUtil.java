package com.uc.addon.sdk.remote.protocol;

/** String checks of the add-on SDK, kept free of the browser's own classes. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Puts args[i] in place of each "{i}" in the pattern. */
    public static String format(String pattern, String[] args) {
        if (pattern == null || args == null) {
            return pattern;
        }
        String s = pattern;
        for (int i = 0; i < args.length; i++) {
            s = s.replace("{" + i + "}", args[i] == null ? "" : args[i]);
        }
        return s;
    }
}
