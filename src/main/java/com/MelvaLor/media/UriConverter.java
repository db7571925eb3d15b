/*
 * Converts Android Uri values to java.net.URI, trying a direct parse first and rebuilding from the
 * parts when that fails.
 */
package com.MelvaLor.media;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriConverter {

    public static byte KIND_PLAIN = (byte) 0;
    public static byte KIND_ENCODED = (byte) 1;
    public static byte KIND_RAW = (byte) 2;

    public static URI parseUri(Uri uri) throws URISyntaxException {
        try {
            return URI.create(uri.toString());
        } catch (Exception e) {
            // The multi-part URI constructor quotes illegal characters, so a string URI.create
            // rejects, such as one containing spaces, can still convert. This form may still throw
            // URISyntaxException.
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), uri.getQuery(), uri.getFragment());
        }
    }

    public static URI parseUri(String str) throws URISyntaxException {
        return parseUri(Uri.parse(str));
    }
}
