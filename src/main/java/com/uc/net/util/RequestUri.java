package com.uc.net.util;

/** A url taken apart, as UrlParser does it. */
public final class RequestUri extends UrlParser {
    public RequestUri(String url) {
        super(url);
    }
}
