package com.MelvaLor.shellnetwork;

import java.util.regex.Pattern;

/** Url helpers of the shell: validity, hosts, file names and query parameters. */
public final class URLUtil {
    public static final String EXT_PREFIX = "ext:";
    public static final String HELP_PAGE_URL = "ext:lp:lp_help";
    private static final Pattern IP4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:");
    private static final Pattern HOST_LIKE = Pattern.compile("^[\\w-]+(\\.[\\w-]+)+(:\\d+)?([/?#].*)?$");

    private URLUtil() {
    }

    public static String addParamsToUrl(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        String anchor = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            anchor = url.substring(hash);
            url = url.substring(0, hash);
        }
        char sep = url.indexOf('?') < 0 ? '?' : (url.endsWith("?") || url.endsWith("&") ? 0 : '&');
        StringBuilder sb = new StringBuilder(url);
        if (sep != 0) {
            sb.append(sep);
        }
        sb.append(key).append('=').append(value == null ? "" : value);
        return sb.append(anchor).toString();
    }

    /** Strips a "ext:" wrapper that carries a real url, such as ext:e:http://... */
    public static String checkUrlFromSpecialProtocol(String url) {
        if (url == null || !isExtURI(url)) {
            return url;
        }
        int i = url.indexOf("http://");
        if (i < 0) {
            i = url.indexOf("https://");
        }
        return i > 0 ? url.substring(i) : url;
    }

    /** Collapses runs of dots ("www..a...com") into one. */
    public static String cleanRepeatDot(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("\\.{2,}", ".");
    }

    public static String getCurHelpPageUrl() {
        return HELP_PAGE_URL;
    }

    public static boolean isCurHelpPageUrl(String url) {
        return url != null && url.trim().equalsIgnoreCase(HELP_PAGE_URL);
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        // An ed2k link names its file in its "|file|NAME|SIZE|HASH|/" part.
        int file = url.startsWith("ed2k://") ? url.indexOf("|file|") + 6 : -1;
        if (file > 5 && url.indexOf('|', file) > file) {
            path = url.substring(file, url.indexOf('|', file));
        }
        int cut = indexOfAny(path, "?#");
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        if (name.length() == 0) {
            return null;
        }
        try {
            return java.net.URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }

    public static String getHostFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String s = url.trim();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int end = indexOfAny(s, "/?#");
        if (end >= 0) {
            s = s.substring(0, end);
        }
        int at = s.lastIndexOf('@');
        if (at >= 0) {
            s = s.substring(at + 1);
        }
        int colon = s.indexOf(':');
        if (colon >= 0) {
            s = s.substring(0, colon);
        }
        return s.toLowerCase();
    }

    /** The registrable part of a host: the last two labels ("m.facebook.com" gives "facebook.com"). */
    public static String getRootHostFromUrl(String url) {
        String host = getHostFromUrl(url);
        if (isValideIP4Address(host)) {
            return host;
        }
        int last = host.lastIndexOf('.');
        if (last <= 0) {
            return host;
        }
        int prev = host.lastIndexOf('.', last - 1);
        return prev < 0 ? host : host.substring(prev + 1);
    }

    /** Makes a loadable url of typed text: adds http:// to a bare host, keeps known schemes. */
    public static String getValidUrl(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        if (s.length() == 0 || isExtURI(s) || isDataUrl(s) || isLocalFileURI(s)) {
            return s;
        }
        if (s.regionMatches(true, 0, "http://", 0, 7) || s.regionMatches(true, 0, "https://", 0, 8)) {
            return s;
        }
        if (SCHEME.matcher(s).find() && !HOST_LIKE.matcher(s).matches()) {
            return s;
        }
        return "http://" + s;
    }

    public static boolean isBasicallyValidURI(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim();
        if (s.length() == 0 || s.indexOf(' ') >= 0) {
            return false;
        }
        if (isNetworkUrl(s) || isExtURI(s) || isLocalFileURI(s) || isDataUrl(s)) {
            return true;
        }
        return HOST_LIKE.matcher(s).matches() || isValideIP4Address(getHostFromUrl(s));
    }

    public static boolean isDataUrl(String url) {
        return url != null && url.regionMatches(true, 0, "data:", 0, 5);
    }

    public static boolean isExtURI(String url) {
        return url != null && url.regionMatches(true, 0, EXT_PREFIX, 0, EXT_PREFIX.length());
    }

    public static boolean isFileUrl(String url) {
        return url != null && url.regionMatches(true, 0, "file://", 0, 7);
    }

    public static boolean isLocalFileURI(String url) {
        return isFileUrl(url) || (url != null && url.startsWith("/"));
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7)
                || url.regionMatches(true, 0, "https://", 0, 8));
    }

    public static boolean isUrlHasPrefix(String url, String prefix) {
        return url != null && prefix != null && url.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean isValidUrl(String url) {
        return isNetworkUrl(url) && getHostFromUrl(url).length() > 0;
    }

    public static boolean isValideIP4Address(String text) {
        return text != null && IP4.matcher(text.trim()).matches();
    }

    /** A wap site is served under a "wap." host or a ".wap" label. */
    public static boolean isWapSite(String host) {
        if (host == null) {
            return false;
        }
        String h = getHostFromUrl(host);
        return h.startsWith("wap.") || h.contains(".wap.") || h.endsWith(".wap");
    }

    public static String stripAnchor(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }

    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }
}
