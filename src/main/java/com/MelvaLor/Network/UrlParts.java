package com.MelvaLor.Network;

/** The parts of a url, as the host rules read them. */
public final class UrlParts extends ParsedUrl {
    private UrlParts(String url) {
        super(url);
    }

    public static UrlParts parse(String url) {
        return new UrlParts(url);
    }
}
