package com.MelvaLor.Network;

import android.net.Uri;

import java.util.Locale;

import org.apache.http.HttpHost;

/** The url helpers the loaders use: http tests, host parsing and the forms urls are compared in. */
final class UrlUtils {
    static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String s = url.toLowerCase(Locale.ENGLISH);
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /** The url with its scheme and host lowercased, the rest as given. */
    static String normalizeUrl(String url) {
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostEnd = url.indexOf('/', schemeEnd + 3);
        if (hostEnd < 0) {
            hostEnd = url.length();
        }
        return url.substring(0, hostEnd).toLowerCase(Locale.ENGLISH) + url.substring(hostEnd);
    }

    /** The url's host, port (the scheme's default when none) and scheme; null when it has no host. */
    static HttpHost parseHost(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || host.length() == 0) {
            return null;
        }
        String scheme = uri.getScheme() == null ? "http" : uri.getScheme().toLowerCase(Locale.ENGLISH);
        int port = uri.getPort();
        if (port < 0) {
            port = "https".equals(scheme) ? 443 : 80;
        }
        return new HttpHost(host, port, scheme);
    }

    static HttpHost toHttpHost(String url) {
        return parseHost(url);
    }

    /** True when the url holds %-escapes. */
    static boolean needsDecoding(String url) {
        for (int i = url.indexOf('%'); i >= 0 && i + 2 < url.length(); i = url.indexOf('%', i + 1)) {
            if (Character.digit(url.charAt(i + 1), 16) >= 0 && Character.digit(url.charAt(i + 2), 16) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The url with its %-escapes decoded ('+' stays). */
    static String decode(String url) {
        return Uri.decode(url);
    }

    /** The file name a Content-Disposition header gives, or null. */
    static String extractUrl(String contentDisposition) {
        int i = contentDisposition.toLowerCase(Locale.ENGLISH).indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = contentDisposition.substring(i + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end).trim();
        }
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name.length() == 0 ? null : name;
    }
}
