package com.uc.browser.mediaplayer.playlist;

/**
 * One uri line of a playlist: a media segment with its #EXTINF duration, or, in a master
 * playlist, a variant stream with its StreamInfo.
 */
public final class M3u8Segment {
    private final String uri;
    private final float duration;
    private final StreamInfo streamInfo;

    M3u8Segment(String uri, float duration, StreamInfo streamInfo) {
        this.uri = uri;
        this.duration = duration;
        this.streamInfo = streamInfo;
    }

    /** The uri as the playlist writes it, possibly relative to the playlist's own url. */
    public String getUri() {
        return uri;
    }

    /** Seconds; -1 when no #EXTINF preceded the uri. */
    public float getDuration() {
        return duration;
    }

    /** Null for a media segment. */
    public StreamInfo getStreamInfo() {
        return streamInfo;
    }
}
