/*
 * Describes one video title with its metadata, episode list and tag strings, and maps the fields
 * from id through flags onto Struct fields 1 to 37. Episodes go out as repeated VideoEpisode items
 * under field 13 and tags as repeated strings under field 23; parseFrom rebuilds both lists sized
 * to the stored count. Fields declared after flags, including the run-time download state, are
 * neither written nor read, so they keep whatever the object held. Both createQuake and parseFrom
 * key off the registered typeId, and getInstance returns one shared object.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoDetail extends QuakeData {
    /**
     * Registered id stamped on every Struct this class creates and checked on parse.
     */
    protected static final int typeId = registerType(800193391, VideoDetail.class);
    public long id;
    public int category;
    public int sourceId;
    public int siteId;
    public String title;
    public String subtitle;
    public int year;
    public boolean finished;
    public String cover;
    public String director;
    public int episodeCount;
    public int currentEpisode;
    public ArrayList episodes = new ArrayList();
    public String description;
    public boolean vip;
    public byte rating;
    public byte quality;
    public boolean free;
    public int region;
    public String language;
    public long releaseTime;
    public int duration;
    public ArrayList tags = new ArrayList();
    public long playCount;
    public long score;
    public int commentCount;
    public long fileSize;
    public long downloadCount;
    public int width;
    public int height;
    public String url;
    public int resolution;
    public int sortRank;
    public int viewTime;
    public long lastPlayTime;
    public int status;
    public int flags;
    /**
     * thumbnail through hasTrailer are not written by serializeTo or read by parseFrom, so they
     * live only in memory.
     */
    public byte[] thumbnail;
    public int level;
    public int priority;
    public boolean reserved;
    public ArrayList genres = new ArrayList();
    public boolean hasSubtitle;
    public boolean hasTrailer;

    // Run-time state of a download group, not stored: the handler at work, the timing, speed and
    // retry figures of the current run, and how segment files are named.
    public boolean handling;
    public boolean resumable;
    public boolean autoDownload;
    public boolean reported;
    public long startTime;
    public long firstDataDelay;
    public long averageSpeedSum;
    public int retryCount;
    public int resumeAttempts;
    public int currentSegment;
    public int extensionMode;
    public String formatInfo;
    public ArrayList speedSamples = new ArrayList();

    /**
     * Shared instance returned by getInstance.
     */
    private static VideoDetail instance = new VideoDetail();

    @Override
    public byte version() {
        return (byte) 2;
    }

    public static VideoDetail getInstance() {
        return instance;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Numeric and boolean fields are written unconditionally; strings and lists are skipped
        // when null, so a missing field 5 means title was null.
        struct.set(1, "", this.id);
        struct.set(2, "", this.category);
        struct.set(3, "", this.sourceId);
        struct.set(4, "", this.siteId);
        if (this.title != null) {
            struct.set(5, "", this.title);
        }
        if (this.subtitle != null) {
            struct.set(6, "", this.subtitle);
        }
        struct.set(7, "", this.year);
        struct.set(8, "", this.finished);
        if (this.cover != null) {
            struct.set(9, "", this.cover);
        }
        if (this.director != null) {
            struct.set(10, "", this.director);
        }
        struct.set(11, "", this.episodeCount);
        struct.set(12, "", this.currentEpisode);
        // Each episode is appended as another value of field 13 in list order; an element that is
        // not a VideoEpisode fails the cast.
        if (this.episodes != null) {
            Iterator it = this.episodes.iterator();
            while (it.hasNext()) {
                struct.add(13, "", (VideoEpisode) it.next());
            }
        }
        if (this.description != null) {
            struct.set(14, "", this.description);
        }
        struct.set(15, "", this.vip);
        struct.set(16, "", this.rating);
        struct.set(17, "", this.quality);
        struct.set(18, "", this.free);
        struct.set(19, "", this.region);
        if (this.language != null) {
            struct.set(20, "", this.language);
        }
        struct.set(21, "", this.releaseTime);
        struct.set(22, "", this.duration);
        // Tags must be Strings; each becomes one more value of field 23.
        if (this.tags != null) {
            Iterator it2 = this.tags.iterator();
            while (it2.hasNext()) {
                struct.addString(23, (String) it2.next());
            }
        }
        struct.set(24, "", this.playCount);
        struct.set(25, "", this.score);
        struct.set(26, "", this.commentCount);
        struct.set(27, "", this.fileSize);
        struct.set(28, "", this.downloadCount);
        struct.set(29, "", this.width);
        struct.set(30, "", this.height);
        if (this.url != null) {
            struct.set(31, "", this.url);
        }
        struct.set(32, "", this.resolution);
        struct.set(33, "", this.sortRank);
        struct.set(34, "", this.viewTime);
        struct.set(35, "", this.lastPlayTime);
        struct.set(36, "", this.status);
        struct.set(37, "", this.flags);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        // Null input is a success that changes nothing.
        if (struct == null) {
            return true;
        }
        // A higher id sends the search along next until the id matches; if the chain ends first,
        // parsing fails and no field is touched.
        if (struct.typeId > typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != typeId);
        }
        this.id = struct.getLong(1);
        this.category = struct.getInt(2);
        this.sourceId = struct.getInt(3);
        this.siteId = struct.getInt(4);
        this.title = struct.getString(5);
        this.subtitle = struct.getString(6);
        this.year = struct.getInt(7);
        this.finished = struct.getBoolean(8);
        this.cover = struct.getString(9);
        this.director = struct.getString(10);
        this.episodeCount = struct.getInt(11);
        this.currentEpisode = struct.getInt(12);
        // The episode list is replaced by a new one sized to the stored count, so a count of zero
        // leaves an empty list rather than null.
        int k = struct.getCount(13);
        this.episodes = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            this.episodes.add((VideoEpisode) struct.getItem(13, i, new VideoEpisode()));
        }
        this.description = struct.getString(14);
        this.vip = struct.getBoolean(15);
        this.rating = struct.getByte(16);
        this.quality = struct.getByte(17);
        this.free = struct.getBoolean(18);
        this.region = struct.getInt(19);
        this.language = struct.getString(20);
        this.releaseTime = struct.getLong(21);
        this.duration = struct.getInt(22);
        // Tags are rebuilt the same way from field 23, read by index.
        int k2 = struct.getCount(23);
        this.tags = new ArrayList(k2);
        for (int i2 = 0; i2 < k2; i2++) {
            this.tags.add(struct.getStringAt(23, i2));
        }
        this.playCount = struct.getLong(24);
        this.score = struct.getLong(25);
        this.commentCount = struct.getInt(26);
        this.fileSize = struct.getLong(27);
        this.downloadCount = struct.getLong(28);
        this.width = struct.getInt(29);
        this.height = struct.getInt(30);
        this.url = struct.getString(31);
        this.resolution = struct.getInt(32);
        this.sortRank = struct.getInt(33);
        this.viewTime = struct.getInt(34);
        this.lastPlayTime = struct.getLong(35);
        this.status = struct.getInt(36);
        // Reading stops at field 37, the last field serializeTo writes.
        this.flags = struct.getInt(37);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        // Only a category 1 id equal to typeId yields a new VideoDetail; anything else gives null.
        switch (typeCategory(i)) {
            case 1:
                return i == typeId ? new VideoDetail() : null;
            default:
                return null;
        }
    }
}
