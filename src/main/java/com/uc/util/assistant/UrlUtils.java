package com.uc.util.assistant;

/** Makes an address ready to request: trimmed, with http:// added where it has no scheme. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String process(String address) {
        if (address == null) {
            return null;
        }
        String url = address.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        return url;
    }
}
