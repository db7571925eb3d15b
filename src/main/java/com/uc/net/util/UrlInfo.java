package com.uc.net.util;

/** A url taken apart, as UrlParser does it. */
public final class UrlInfo extends UrlParser {
    public UrlInfo(String url) {
        super(url);
    }
}
