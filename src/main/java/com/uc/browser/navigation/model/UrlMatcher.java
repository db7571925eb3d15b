package com.uc.browser.navigation.model;

import java.util.Locale;

/**
 * Compares URLs the way download tasks and upgrade files name them, and tells whether typed
 * text is an address.
 */
public final class UrlMatcher {
    private static final UrlMatcher INSTANCE = new UrlMatcher();

    public static UrlMatcher getInstance() {
        return INSTANCE;
    }

    /** The address that typed text stands for, or null when the text is not an address. */
    public String match(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.length() == 0 || s.indexOf(' ') >= 0) {
            return null;
        }
        if (s.indexOf("://") > 0) {
            return s;
        }
        int slash = s.indexOf('/');
        String host = slash >= 0 ? s.substring(0, slash) : s;
        int dot = host.lastIndexOf('.');
        if (dot <= 0 || dot == host.length() - 1 || !host.substring(dot + 1).matches("[A-Za-z]{2,}|\\d{1,3}")) {
            return null;
        }
        return "http://" + s;
    }

    /** True when both name the same resource, ignoring scheme, "www.", case and a trailing slash. */
    public static boolean matches(String url, String other) {
        return url != null && other != null && normalize(url).equals(normalize(other));
    }

    /** Like matches, and also true when both are null. */
    public static boolean isSameUrl(String url, String other) {
        return url == null ? other == null : matches(url, other);
    }

    private static String normalize(String url) {
        String s = url.trim();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        if (s.regionMatches(true, 0, "www.", 0, 4)) {
            s = s.substring(4);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s.toLowerCase(Locale.US);
    }
}
