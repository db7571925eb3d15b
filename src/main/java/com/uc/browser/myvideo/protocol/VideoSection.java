/*
 * A titled list of VideoCaption entries with a footer, carried in tags 1 to 3 of a QuakeStruct.
 * VideoChannel nests these in its tag 6. On write, entries go out in order as repeated tag 2
 * messages, and on parse they are rebuilt from the tag 2 count.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class VideoSection extends ProtoMessage
{
    /**
     * title and footer are private and have no accessors, so they only round-trip through
     * parseFrom and serializeTo.
     */
    private ByteString title;
    public ArrayList entries = new ArrayList();
    private ByteString footer;

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addMessageField(2, "", 3, new VideoCaption());
        struct.addField(3, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.title != null) {
            struct.setByteString(1, this.title);
        }
        if (this.entries != null) {
            for (int i = 0; i < this.entries.size(); i++)
                struct.addMessage(2, (VideoCaption)this.entries.get(i));
        }
        if (this.footer != null) {
            struct.setByteString(3, this.footer);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        this.title = struct.getByteString(1);
        // Clearing first keeps captions from an earlier parse out of the rebuilt list.
        this.entries.clear();
        for (int count = struct.getCount(2), i = 0; i < count; i++)
            this.entries.add((VideoCaption)struct.getMessage(2, i, new VideoCaption()));
        this.footer = struct.getByteString(3);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is ignored.
        return new VideoSection();
    }
}
