package com.uc.browser.mediaplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Cloneable is served by copy(), so clone() and copy() give the same result.
 */
public final class VideoPlayInfo implements Cloneable {

    public String pageUrl;
    public String name;
    public VideoQuality quality = VideoQuality.normal;

    public int episode;
    public String title;
    /**
     * -1 means no url has been taken yet, so the first next() returns url 0.
     */
    int position = -1;
    List urls = new ArrayList();
    public EpisodeDescribeID episodeId;
    public PlaySource source;

    public boolean autoPlay = false;
    public String referer;
    public boolean fromHistory = false;
    public int type;

    public int index;

    int lastIndex;

    String tag;
    ArrayList subtitles;

    public int width;

    public int retryCount;

    public long duration;

    boolean enabled = true;
    public Set qualities;
    private boolean visible = true;
    public boolean locked = false;
    public boolean ended;

    /** The video's and its source's ids in the video library; 0 when unknown. */
    public int videoId;
    public int sourceId;
    /** A PlayType and a PlayUrlType. */
    public int playType;
    public int urlType;
    /** True when the local file holds the whole video, so no further segment is awaited. */
    public boolean isComplete;
    /** The access grant a resolved source carries; -1 and null when there is none. */
    public int accessId = -1;
    public String accessInfo;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public VideoPlayInfo() {
    }

    public final boolean hasNext() {
        // True while position is before the last url. With 3 urls, position 1 allows one more
        // next().
        return urls != null && position < urls.size() - 1;
    }

    public final String next() {
        String url = null;
        if (hasNext()) {
            // Position moves before the read, so from -1 the first call reads index 0.
            this.position++;
            url = (String) urls.get(this.position);
        }
        return url;
    }

    public final void addUrl(String url) {
        urls.add(url);
    }

    public final String current() {
        // Positions -1 and 0 both read url 0. This lets current() work before next() is ever
        // called. An empty list gives null.
        int index = 0;
        if (this.position > 0)
            index = this.position;

        return index < urls.size() ? (String) urls.get(index) : null;
    }

    public final int count() {
        return urls.size();
    }

    public final boolean isCached() {
        return type == VideoType.CACHED;
    }

    /**
     * Deep copy: the url list, the quality set and the episode id are duplicated.
     */
    public final VideoPlayInfo copy() throws CloneNotSupportedException {
        // super.clone copies every field shallowly. The url list and quality set are then replaced
        // with new containers.
        VideoPlayInfo info = (VideoPlayInfo) super.clone();
        info.episodeId = episodeId==null ? null : episodeId.copy();
        // A null url list in the source becomes an empty list in the copy.
        info.urls = new ArrayList();
        if (urls != null) {
            Iterator iterator = urls.iterator();
            while (iterator.hasNext()) {
                info.addUrl((String) iterator.next());
            }
        }
        // The copy always has a quality set, which is empty when the source had null.
        info.qualities = new HashSet();
        if (qualities != null) {
            Iterator qualityIterator = qualities.iterator();
            while (qualityIterator.hasNext()) {
                VideoQuality vq = (VideoQuality) qualityIterator.next();
                info.qualities.add(vq);
            }
        }
        return info;
    }


    /** The media cache keys a download by the url it fetches: the url now playing. */
    public final String getDownloadKey() {
        return current();
    }
}
