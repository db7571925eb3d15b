package com.uc.net.util;

/** A url taken apart, as UrlParser does it; isValid tells whether a page can be loaded from it. */
public final class UrlValidator extends UrlParser {
    public UrlValidator(String url) {
        super(url);
    }
}
