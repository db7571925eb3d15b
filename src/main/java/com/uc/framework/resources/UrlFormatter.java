package com.uc.framework.resources;

import com.MelvaLor.shellnetwork.URLUtil;

/**
 * Reads typed address-box text: an address that lacks its scheme (such as "example.com") is of
 * TYPE_ADDRESS and format completes it; anything else (a full url, words) is TYPE_TEXT and is
 * taken as typed.
 */
public final class UrlFormatter {
    public static final int TYPE_TEXT = 4097;
    public static final int TYPE_ADDRESS = 4098;

    private final String text;

    public UrlFormatter(String text) {
        this.text = text == null ? "" : text.trim();
    }

    public int getType() {
        if (URLUtil.isBasicallyValidURI(text) && !text.equals(URLUtil.getValidUrl(text))) {
            return TYPE_ADDRESS;
        }
        return TYPE_TEXT;
    }

    /** The text as a loadable url: http:// goes before a bare address. */
    public static String format(String text) {
        return URLUtil.getValidUrl(text);
    }
}
