/*
 * Maps a metadata record of five strings and two ints onto tags 1 to 7 of a QuakeStruct.
 * VideoPlaylist holds these in its channels list. tag is private and is read out through getTag as
 * a String; the other fields are public.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoMeta extends ProtoMessage
{
    public ByteString id;
    public ByteString title;
    private ByteString tag;
    public ByteString subtitle;
    public int rank;
    public int score;
    public ByteString summary;

    public final String getTag()
    {
        // Returns null when no tag string is held, otherwise its toString().
        return this.tag == null ? null : this.tag.toString();
    }

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Tag numbers follow the field declaration order: id 1, title 2, tag 3, subtitle 4, rank
        // 5, score 6 and summary 7.
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 12);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 1, 1);
        struct.addField(6, "", 1, 1);
        struct.addField(7, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.id != null) {
            struct.setByteString(1, this.id);
        }
        if (this.title != null) {
            struct.setByteString(2, this.title);
        }
        if (this.tag != null) {
            struct.setByteString(3, this.tag);
        }
        if (this.subtitle != null) {
            struct.setByteString(4, this.subtitle);
        }
        // rank and score are always written, so a zero rank is sent like any other value.
        struct.setInt(5, this.rank);
        struct.setInt(6, this.score);
        if (this.summary != null) {
            struct.setByteString(7, this.summary);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // All seven fields are overwritten in tag order, and each string field takes whatever
        // getByteString returns for its tag.
        this.id = struct.getByteString(1);
        this.title = struct.getByteString(2);
        this.tag = struct.getByteString(3);
        this.subtitle = struct.getByteString(4);
        this.rank = struct.getInt(5);
        this.score = struct.getInt(6);
        this.summary= struct.getByteString(7);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        return new VideoMeta();
    }
}
