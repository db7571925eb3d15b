/*
 * Describes one video with nineteen fields, from ids, titles and URLs to counts, sizes, times and
 * a description, mapped one to one onto fields 1 to 19 of an unnamed QuakeStruct. Unlike the other
 * records in this package, its struct id is obtained from registerId with the class, the class and
 * its methods are not final, and it reports version 2. serializeTo and parseFrom must keep the
 * same id for each field.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

public class VideoInfo extends QuakeData {
    /**
     * Static fields initialize in textual order, so registerId runs before defaultInstance is
     * built on the next line.
     */
    protected static final int structId = registerId(-1479030088, VideoInfo.class);
    private static VideoInfo defaultInstance = new VideoInfo();
    public String coverUrl;
    public String description;
    public int duration;
    public boolean finished;
    public long fileSize;
    public int playCount;
    public int rank;
    public int score;
    public int status;
    public String tag;
    public int totalEpisodes;
    public String updateTime;
    public int videoId;
    public String localPath;
    public long modifiedTime;
    public String pageUrl;
    public String title;
    public String thumbnailUrl;
    public int sourceType;

    @Override
    public byte version() {
        // Every instance reports version 2.
        return (byte) 2;
    }

    @Override
    protected QuakeStruct createStruct() {
        return new QuakeStruct("", structId);
    }

    @Override
    protected boolean serializeTo(QuakeStruct lVar) {
        // Ints, longs and the boolean are always written, while each String field is written only
        // when non-null. For example, a null title leaves field 3 absent.
        lVar.set(1, "", this.videoId);
        lVar.set(2, "", this.sourceType);
        if (this.title != null) {
            lVar.set(3, "", this.title);
        }
        if (this.coverUrl != null) {
            lVar.set(4, "", this.coverUrl);
        }
        lVar.set(5, "", this.totalEpisodes);
        lVar.set(6, "", this.status);
        lVar.set(7, "", this.playCount);
        if (this.updateTime != null) {
            lVar.set(8, "", this.updateTime);
        }
        if (this.pageUrl != null) {
            lVar.set(9, "", this.pageUrl);
        }
        // fileSize and modifiedTime are the two long fields, written at ids 10 and 17.
        lVar.set(10, "", this.fileSize);
        if (this.localPath != null) {
            lVar.set(11, "", this.localPath);
        }
        if (this.thumbnailUrl != null) {
            lVar.set(12, "", this.thumbnailUrl);
        }
        lVar.set(13, "", this.finished);
        lVar.set(14, "", this.rank);
        lVar.set(15, "", this.score);
        if (this.tag != null) {
            lVar.set(16, "", this.tag);
        }
        lVar.set(17, "", this.modifiedTime);
        lVar.set(18, "", this.duration);
        if (this.description != null) {
            lVar.set(19, "", this.description);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // The comparison uses the static registered structId. A larger incoming id starts a walk
        // along next that returns false if no struct matches.
        if (lVar.id > structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != structId);
        }
        // Parsing assigns all nineteen fields in id order, overwriting every value the object held
        // before.
        this.videoId = lVar.getInt(1);
        this.sourceType = lVar.getInt(2);
        this.title = lVar.getString(3);
        this.coverUrl = lVar.getString(4);
        this.totalEpisodes = lVar.getInt(5);
        this.status = lVar.getInt(6);
        this.playCount = lVar.getInt(7);
        this.updateTime = lVar.getString(8);
        this.pageUrl = lVar.getString(9);
        this.fileSize = lVar.getLong(10);
        this.localPath = lVar.getString(11);
        this.thumbnailUrl = lVar.getString(12);
        this.finished = lVar.getBoolean(13);
        this.rank = lVar.getInt(14);
        this.score = lVar.getInt(15);
        this.tag = lVar.getString(16);
        this.modifiedTime = lVar.getLong(17);
        this.duration = lVar.getInt(18);
        this.description = lVar.getString(19);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                // Since the class is not final, createQuake always returns a plain VideoInfo for
                // structId, even when called on a subclass.
                return i == structId ? new VideoInfo() : null;
            default:
                return null;
        }
    }
}
