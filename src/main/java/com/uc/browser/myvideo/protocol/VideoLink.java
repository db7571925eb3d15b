/*
 * Holds a key, a value and two ints, offset and length, in tags 1 to 4 of a QuakeStruct.
 * VideoPlaylist keeps these as its items list.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoLink extends ProtoMessage
{
    public ByteString key;
    public ByteString value;
    public int offset;
    public int length;

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("",50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 1);
        struct.addField(4, "", 2, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.key != null) {
            struct.setByteString(1, this.key);
        }
        if (this.value != null) {
            struct.setByteString(2, this.value);
        }
        // offset and length are always written, including zero. Nothing here ties them to the
        // length of value, so any pair passes through unchanged.
        struct.setInt(3, this.offset);
        struct.setInt(4, this.length);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // All four fields are overwritten in tag order.
        this.key = struct.getByteString(1);
        this.value = struct.getByteString(2);
        this.offset = struct.getInt(3);
        this.length = struct.getInt(4);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is ignored, and each call returns an empty link.
        return new VideoLink();
    }
}
