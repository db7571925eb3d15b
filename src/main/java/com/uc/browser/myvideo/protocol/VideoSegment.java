/*
 * Maps a segment record onto seven tags: a nested Article in tag 1, a nested Link in tag 2, then
 * index, path, startTime, length and signature. serializeTo skips null references and always
 * writes the three ints. parseFrom overwrites every field and builds fresh Article and Link
 * objects each time.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.cache.Article;
import com.uc.cache.Link;
import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoSegment extends ProtoMessage
{
    public Article info;
    public Link extra;
    public int index;
    public ByteString path;
    /**
     * startTime and length are independent ints. Nothing here checks their range or checks one
     * against the other.
     */
    public int startTime;
    public int length;
    public ByteString signature;

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 2, new Article());
        struct.addMessageField(2, "", 2, new Link());
        struct.addField(3, "", 1, 1);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 1, 1);
        struct.addField(6, "", 1, 1);
        struct.addField(7, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.info != null) {
            struct.setMessage(1, "", this.info);
        }
        if (this.extra != null) {
            struct.setMessage(2, "", this.extra);
        }
        // index is written even when it is zero.
        struct.setInt(3, this.index);
        if (this.path != null) {
            struct.setByteString(4, this.path);
        }
        struct.setInt(5, this.startTime);
        struct.setInt(6, this.length);
        if (this.signature != null) {
            struct.setByteString(7, this.signature);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // New Article and Link instances are filled by serializeFrom on every parse, so references
        // kept from an earlier parse still hold their old contents.
        this.info = ((Article)new Article().serializeFrom(struct, 1));
        this.extra = ((Link)new Link().serializeFrom(struct, 2));
        this.index = struct.getInt(3);
        this.path = struct.getByteString(4);
        this.startTime = struct.getInt(5);
        this.length = struct.getInt(6);
        this.signature = struct.getByteString(7);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        return new VideoSegment();
    }
}
