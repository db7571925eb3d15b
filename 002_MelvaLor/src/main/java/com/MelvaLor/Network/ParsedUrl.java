package com.MelvaLor.Network;

/**
 * A url split into scheme, host, port and path (the path keeps the query). The scheme defaults
 * to http and the port to the scheme's own (443 for https, else 80); a url without a path gets "/".
 */
public class ParsedUrl {
    public String scheme = "http";
    public String host = "";
    public String hostName = "";
    public int port = -1;
    public String path = "/";

    public ParsedUrl(String url) {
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
}
