package com.MelvaLor.Network.stats;

/**
 * What a guarded host's response must show (DefenceManager.getCookieSource): a gzip body whose
 * first two bytes the server has marked; checkBody also fails a body without the mark.
 */
public final class NetworkCookieSource {
    public final String host;
    public boolean checkBody;

    public NetworkCookieSource(String host, boolean checkBody) {
        this.host = host;
        this.checkBody = checkBody;
    }
}
