/*
 * Converts a video detail record to and from a QuakeStruct. The record includes a nested Article
 * in tag 3, a nested Link in tag 4 and a repeated list of VideoBlock messages in tag 11.
 * serializeTo writes references only when they are non-null, but it always writes the two ints,
 * type and episodeCount, so zeros are sent too. parseFrom overwrites every field and rebuilds
 * episodes from the tag 11 count.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.cache.Article;
import com.uc.cache.Link;
import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class VideoDetail extends ProtoMessage
{
    public ByteString id;
    public ByteString cover;
    public Article info;
    public Link stats;
    public ByteString intro;
    public int type;
    public ByteString ext;
    public ByteString actor;
    public ByteString director;
    public int episodeCount;
    /**
     * episodeCount is stored separately from this list, and neither method derives one from the
     * other. A detail can therefore report, say, 40 episodes while carrying only 3 blocks.
     */
    public ArrayList episodes = new ArrayList();

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 1, 12);
        // Tags 3 and 4 hold whole nested messages. Their prototypes match the types that parseFrom
        // decodes with serializeFrom.
        struct.addMessageField(3, "", 2, new Article());
        struct.addMessageField(4, "", 2, new Link());
        struct.addField(5, "", 1, 12);
        struct.addField(6, "", 1, 1);
        struct.addField(7, "", 1, 12);
        struct.addField(8, "", 1, 12);
        struct.addField(9, "", 1, 12);
        struct.addField(10, "", 1, 1);
        struct.addMessageField(11, "", 3, new VideoBlock());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.id != null) {
            struct.setByteString(1, this.id);
        }
        if (this.cover != null) {
            struct.setByteString(2, this.cover);
        }
        if (this.info != null) {
            // The empty string passed with the tag matches the empty names used when the fields
            // were declared in createStruct.
            struct.setMessage(3, "", this.info);
        }
        if (this.stats != null) {
            struct.setMessage(4, "", this.stats);
        }
        if (this.intro != null) {
            struct.setByteString(5, this.intro);
        }
        // type is written even when it is zero.
        struct.setInt(6, this.type);
        if (this.ext != null) {
            struct.setByteString(7, this.ext);
        }
        if (this.actor != null) {
            struct.setByteString(8, this.actor);
        }
        if (this.director != null) {
            struct.setByteString(9, this.director);
        }
        struct.setInt(10, this.episodeCount);
        if (this.episodes != null) {
            for (int i = 0; i < this.episodes.size(); i++) {
                struct.addMessage(11, (VideoBlock) this.episodes.get(i));
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        this.id = struct.getByteString(1);
        this.cover = struct.getByteString(2);
        // Each parse creates a new Article and fills it from tag 3 through serializeFrom. The cast
        // takes whatever serializeFrom returns, so the previous info object is replaced, not
        // updated.
        this.info = ((Article)new Article().serializeFrom(struct, 3));
        this.stats = ((Link)new Link().serializeFrom(struct, 4));
        this.intro = struct.getByteString(5);
        this.type = struct.getInt(6);
        this.ext = struct.getByteString(7);
        this.actor = struct.getByteString(8);
        this.director = struct.getByteString(9);
        this.episodeCount = struct.getInt(10);
        // Clearing first keeps episodes from an earlier parse out of the rebuilt list.
        this.episodes.clear();
        for (int count = struct.getCount(11), i = 0; i < count; i++)
            this.episodes.add((VideoBlock)struct.getMessage(11, i, new VideoBlock()));
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        return new VideoDetail();
    }
}
