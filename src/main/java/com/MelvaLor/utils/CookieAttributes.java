/*
 * Holds lowercase cookie attribute names; the last two include the equals sign.
 */
package com.MelvaLor.utils;

final class CookieAttributes {
    static final String[] attributes = {
            "secure",
            "comment",
            "max-age",
            "version",
            "path=",
            "domain="
    };
}
