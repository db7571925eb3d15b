package com.MelvaLor.media.proxy.http;

/**
 * An absolute http URL split into index ranges of its spec: [start, end) pairs, with -1 for a
 * part the URL lacks (pathRange and fileRange are then null).
 */
public final class HttpUrl {
    public final String spec;
    public String host;
    public int port = 80;
    /** From the '/' after the authority up to the query or fragment. */
    public int[] pathRange;
    /** The last path segment, after the last '/'. */
    public int[] fileRange;
    /** From '?' up to the fragment. */
    public final int[] queryRange = {-1, -1};
    /** From '#' to the end. */
    public final int[] fragmentRange = {-1, -1};

    private HttpUrl(String spec) {
        this.spec = spec;
    }

    public static HttpUrl parse(String url) {
        HttpUrl u = new HttpUrl(url);
        int len = url.length();
        int hash = url.indexOf('#');
        if (hash >= 0) {
            u.fragmentRange[0] = hash;
            u.fragmentRange[1] = len;
        }
        int end = hash >= 0 ? hash : len;
        int query = url.indexOf('?');
        if (query >= 0 && query < end) {
            u.queryRange[0] = query;
            u.queryRange[1] = end;
            end = query;
        }
        int scheme = url.indexOf("://");
        int authority = scheme >= 0 && scheme < end ? scheme + 3 : 0;
        if (url.regionMatches(true, 0, "https://", 0, 8)) u.port = 443;
        int slash = url.indexOf('/', authority);
        int authorityEnd = slash >= 0 && slash < end ? slash : end;
        String hostPort = url.substring(authority, authorityEnd);
        int at = hostPort.lastIndexOf('@');
        if (at >= 0) hostPort = hostPort.substring(at + 1);
        int colon = hostPort.lastIndexOf(':');
        if (colon >= 0 && hostPort.indexOf(']', colon) < 0) {
            u.port = Integer.parseInt(hostPort.substring(colon + 1));
            hostPort = hostPort.substring(0, colon);
        }
        u.host = hostPort;
        if (authorityEnd < end) {
            u.pathRange = new int[] {authorityEnd, end};
            int lastSlash = url.lastIndexOf('/', end - 1);
            if (lastSlash + 1 < end) u.fileRange = new int[] {lastSlash + 1, end};
        }
        return u;
    }

    public String getHost() {
        return host;
    }

    /** The file's extension with its dot, as ".mp4", or "" when the file has none. */
    public String getExtension() {
        if (fileRange == null) return "";
        String file = spec.substring(fileRange[0], fileRange[1]);
        int dot = file.lastIndexOf('.');
        return dot < 0 ? "" : file.substring(dot);
    }

    public String getSuffix() {
        return getExtension();
    }
}
