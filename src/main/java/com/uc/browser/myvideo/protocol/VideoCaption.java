/*
 * Holds two strings in tags 1 and 2 of a QuakeStruct, copying them out in serializeTo and back in
 * parseFrom. VideoSection nests these as its entries.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoCaption extends ProtoMessage
{
    public ByteString text;
    private ByteString hint;

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        // hint goes in tag 1 and text in tag 2, the reverse of the field declaration order.
        // parseFrom uses the same mapping, so a round trip keeps each value in place.
        if (this.hint != null) {
            struct.setByteString(1, this.hint);
        }
        if (this.text != null) {
            struct.setByteString(2, this.text);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        this.hint = struct.getByteString(1);
        this.text = struct.getByteString(2);
        return true;
    }
    
    @Override
    protected final Quake createQuake(int structFlag) 
    {
        // Ignores structFlag and returns an empty caption.
        return new VideoCaption();
    }
}
