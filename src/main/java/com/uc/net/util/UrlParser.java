package com.uc.net.util;

/**
 * A url split into scheme, host, port and path (the path keeps the query). The scheme defaults
 * to http and the port to the scheme's own (443 for https, else 80); a url without a path gets "/".
 */
public class UrlParser {
    public String scheme = "http";
    public String host = "";
    public String hostName = "";
    public int port = -1;
    public String path = "/";
    /** The path and query as a request line names them. */
    public String requestTarget = "/";
    private final boolean whole;

    public UrlParser(String url) {
        this.whole = url != null && url.trim().length() > 0 && !containsSpace(url.trim());
        if (url == null) {
            this.port = 80;
            return;
        }
        String s = url.trim();
        int schemeEnd = s.indexOf("://");
        if (schemeEnd > 0) {
            this.scheme = s.substring(0, schemeEnd).toLowerCase();
            s = s.substring(schemeEnd + 3);
        }
        int pathStart = s.length();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        String authority = s.substring(0, pathStart);
        String rest = s.substring(pathStart);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        if (rest.length() == 0) {
            rest = "/";
        } else if (rest.charAt(0) == '?') {
            rest = "/" + rest;
        }
        this.path = rest;
        this.requestTarget = rest;
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            authority = authority.substring(at + 1);
        }
        int colon = authority.lastIndexOf(':');
        if (colon >= 0 && authority.indexOf(']') < colon) {
            try {
                this.port = Integer.parseInt(authority.substring(colon + 1));
            } catch (NumberFormatException e) {
                this.port = -1;
            }
            authority = authority.substring(0, colon);
        }
        this.host = authority.toLowerCase();
        this.hostName = this.host;
        if (this.port <= 0) {
            this.port = "https".equals(this.scheme) ? 443 : 80;
        }
    }

    /** A url a page can be loaded from: no spaces, a local file, or a port in range and a dotted host, an IP or localhost. */
    public boolean isValid() {
        if ("file".equals(this.scheme)) {
            return this.whole;
        }
        if (!this.whole || this.host.length() == 0 || this.port < 1 || this.port > 65535) {
            return false;
        }
        if (this.host.startsWith("[") || this.host.equals("localhost")) {
            return true;
        }
        for (int i = 0; i < this.host.length(); i++) {
            char c = this.host.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_')) {
                return false;
            }
        }
        return this.host.indexOf('.') > 0 && !this.host.endsWith(".");
    }

    private static boolean containsSpace(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
