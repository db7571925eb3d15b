/*
 * Maps a video entry of eight strings and six ints onto tags 1 to 14 of a QuakeStruct. name and
 * url are private and are handed out only as Strings through getName and getUrl; the other fields
 * are public. serializeTo leaves out null strings but always writes the ints, and parseFrom
 * overwrites all fourteen fields in tag order.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoItem extends ProtoMessage
{
    private ByteString name;
    private ByteString url;
    public ByteString thumbUrl;
    public ByteString playUrl;
    public ByteString posterUrl;
    public ByteString introUrl;
    public int duration;
    public int width;
    public int height;
    public ByteString description;
    public int viewCount;
    public int likeCount;
    public int commentCount;
    public ByteString author;

    public final String getName()
    {
        // Returns null when name is null, otherwise the ByteString's toString(). The conversion
        // runs on each call, so no String is kept in the object.
        return this.name == null ? null : this.name.toString();
    }

    public final String getUrl()
    {
        // Same null rule as getName, applied to url.
        return this.url == null ? null : this.url.toString();
    }

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Tags follow the field declaration order, from name at 1 to author at 14. serializeTo and
        // parseFrom use the same numbering.
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 1, 12);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 2, 12);
        struct.addField(6, "", 1, 12);
        struct.addField(7, "", 1, 1);
        struct.addField(8, "", 1, 1);
        struct.addField(9, "", 1, 1);
        struct.addField(10, "", 1, 12);
        struct.addField(11, "", 2, 1);
        struct.addField(12, "", 1, 1);
        struct.addField(13, "", 1, 1);
        struct.addField(14, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.name != null) {
            struct.setByteString(1, this.name);
        }
        if (this.url != null) {
            struct.setByteString(2, this.url);
        }
        if (this.thumbUrl != null) {
            struct.setByteString(3, this.thumbUrl);
        }
        if (this.playUrl != null) {
            struct.setByteString(4, this.playUrl);
        }
        if (this.posterUrl != null) {
            struct.setByteString(5, this.posterUrl);
        }
        if (this.introUrl != null) {
            struct.setByteString(6, this.introUrl);
        }
        // duration, width and height are always written, so zero is sent the same way as any other
        // value.
        struct.setInt(7, this.duration);
        struct.setInt(8, this.width);
        struct.setInt(9, this.height);
        if (this.description != null) {
            struct.setByteString(10, this.description);
        }
        // The three counters are written unconditionally as well, including zero.
        struct.setInt(11, this.viewCount);
        struct.setInt(12, this.likeCount);
        struct.setInt(13, this.commentCount);
        if (this.author != null) {
            struct.setByteString(14, this.author);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // Every field is overwritten, so values set on this object before parsing do not survive.
        this.name = struct.getByteString(1);
        this.url = struct.getByteString(2);
        this.thumbUrl = struct.getByteString(3);
        this.playUrl = struct.getByteString(4);
        this.posterUrl = struct.getByteString(5);
        this.introUrl = struct.getByteString(6);
        this.duration = struct.getInt(7);
        this.width = struct.getInt(8);
        this.height = struct.getInt(9);
        this.description = struct.getByteString(10);
        this.viewCount = struct.getInt(11);
        this.likeCount = struct.getInt(12);
        this.commentCount = struct.getInt(13);
        this.author = struct.getByteString(14);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        return new VideoItem();
    }
}
