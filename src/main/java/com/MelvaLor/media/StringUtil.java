/*
 * Small null-tolerant checks and a space-stripping split for strings.
 */
package com.MelvaLor.media;

public final class StringUtil {
    public static boolean isBlank(String str) {
        // Null, empty or whitespace-only strings all count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        boolean nonBlank = !isBlank(str);
        return nonBlank;
    }

    public static String[] splitTrimmed(String str, String regex) {
        // Removes every space before splitting, e.g. "a, b" with "," gives "a" and "b". A null str
        // throws.
        return str.replace(" ", "").split(regex);
    }
}
