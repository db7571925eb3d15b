package com.MelvaLor.Network.stats;

/**
 * What a guarded host's response must show (DefenceManager.getCookieSource): a gzip body whose
 * first two bytes the server has marked; b also fails a body without the mark.
 */
public final class NetworkCookieSource {
    public final String host;
    public boolean b;

    public NetworkCookieSource(String host, boolean checkBody) {
        this.host = host;
        this.b = checkBody;
    }
}
