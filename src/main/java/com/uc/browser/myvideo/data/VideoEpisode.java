/*
 * Describes one episode (number, id, title, url and duration) and maps them onto Struct fields 1
 * to 5, with the usual chain search on parse. createQuake builds a new episode for the registered
 * id, and getInstance returns one shared object.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

public class VideoEpisode extends QuakeData {
    protected static final int typeId = registerType(-1966343242, VideoEpisode.class);
    public int number;
    public long episodeId;
    public String title;
    public String url;
    public long duration;

    /**
     * Shared instance returned by getInstance.
     */
    private static VideoEpisode instance = new VideoEpisode();
    /**
     * Not part of the Struct mapping: serializeTo and parseFrom leave it out, so its value exists
     * only in memory.
     */
    public boolean free;

    @Override
    public byte version() {
        return (byte) 2;
    }

    public static VideoEpisode getInstance() {
        return instance;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // number, episodeId and duration are always written; title and url only when non-null.
        struct.set(1, "", this.number);
        struct.set(2, "", this.episodeId);
        if (this.title != null) {
            struct.set(3, "", this.title);
        }
        if (this.url != null) {
            struct.set(4, "", this.url);
        }
        struct.set(5, "", this.duration);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // A higher id means the next chain is walked to the matching entry; no match returns
        // false.
        if (struct.typeId > typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != typeId);
        }
        // Fields 1 to 5 are read back in serializeTo's numbering, with duration read as a long to
        // match its type.
        this.number = struct.getInt(1);
        this.episodeId = struct.getLong(2);
        this.title = struct.getString(3);
        this.url = struct.getString(4);
        this.duration = struct.getLong(5);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == typeId ? new VideoEpisode() : null;
            default:
                return null;
        }
    }
}
