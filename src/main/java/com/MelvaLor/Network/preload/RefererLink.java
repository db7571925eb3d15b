package com.MelvaLor.Network.preload;

/** A sub-resource (url) seen loaded from a page (referer). */
public final class RefererLink {
    public final String referer;
    public final String url;

    public RefererLink(String referer, String url) {
        this.referer = referer;
        this.url = url;
    }
}
