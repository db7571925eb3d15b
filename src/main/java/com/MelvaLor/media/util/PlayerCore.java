package com.MelvaLor.media.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What an M3U8 list told about a source: the entry to play (a variant's sub-list, or the media
 * list itself with its segments) and whether the list is complete. Once the proxy has parsed it,
 * it is the playback config's core: seeks land on segment starts.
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
    /** Each segment's #EXTINF duration, in seconds. */
    public final List<Double> segmentDurations = new ArrayList<>();
    /** Sum of the segments' #EXTINF durations, in seconds. */
    public double duration;
    /** When the player last resumed on this source. */
    public long lastActiveMillis;
    boolean ended;

    public void addSegment(String url, double seconds) {
        segments.add(url);
        segmentDurations.add(seconds);
        duration += seconds;
    }

    /** A parsed media list is played through the proxy. */
    public boolean isEnabled() {
        return entry != null && entry.isMediaList;
    }

    /** The start (in ms) of the segment that holds position ms; past the end, the last one's. */
    public int adjustSeekPosition(int ms) {
        double start = 0;
        for (double seconds : segmentDurations) {
            if ((start + seconds) * 1000 > ms) {
                break;
            }
            start += seconds;
        }
        if (!segmentDurations.isEmpty() && start >= duration) {
            start -= segmentDurations.get(segmentDurations.size() - 1);
        }
        return (int) Math.round(start * 1000);
    }

    /** The list sets no buffer bounds of its own. */
    public int getMinBuffer(int size) {
        return size;
    }

    public int getMaxBuffer(int size) {
        return size;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /** A complete (#EXT-X-ENDLIST) list, as opposed to a live stream's sliding window. */
    public boolean isPlaylist() {
        return ended;
    }
}
