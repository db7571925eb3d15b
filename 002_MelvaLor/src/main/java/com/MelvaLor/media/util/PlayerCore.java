package com.MelvaLor.media.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What an M3U8 list told about a source: the entry to play (a variant's sub-list, or the media
 * list itself with its segments) and whether the list is complete.
 */
public final class PlayerCore {

    public static final class Entry {
        public final String url;
        /** True for a list of media segments, false for a variant (master) list's pick. */
        public final boolean isMediaList;
        public final int bandwidth;

        public Entry(String url, boolean isMediaList, int bandwidth) {
            this.url = url;
            this.isMediaList = isMediaList;
            this.bandwidth = bandwidth;
        }
    }

    /** Null until a list with a variant or a segment has been parsed. */
    public Entry entry;
    /** The media segments' urls, in order. */
    public final List<String> segments = new ArrayList<>();
    /** Sum of the segments' #EXTINF durations, in seconds. */
    public double duration;
    boolean ended;

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /** A complete (#EXT-X-ENDLIST) list, as opposed to a live stream's sliding window. */
    public boolean isPlaylist() {
        return ended;
    }
}
