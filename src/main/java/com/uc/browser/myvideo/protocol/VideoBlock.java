/*
 * Maps a block message to and from a QuakeStruct. createStruct declares tags 1 to 6, serializeTo
 * copies the non-null fields into those tags, and parseFrom reads them back into the fields. Tags
 * 5 and 6 each carry a run of VideoLabel messages, which fill headers and list in wire order. The
 * tag numbers must agree across all three methods, or a field is dropped or lands in the wrong
 * place.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class VideoBlock extends ProtoMessage
{
    public ByteString title;
    /**
     * This field is private and has no accessor, so its value only round-trips through parseFrom
     * and serializeTo.
     */
    private ByteString subtitle;
    public ByteString footer;
    public byte[] cover;
    public ArrayList headers = new ArrayList();
    public ArrayList list = new ArrayList();

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 12);
        struct.addField(4, "", 1, 13);
        // The prototypes given for tags 5 and 6 are the same type that parseFrom passes to
        // getMessage for those tags, so keep them in step.
        struct.addMessageField(5, "", 3, new VideoLabel());
        struct.addMessageField(6, "", 3, new VideoLabel());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        // Null references are skipped, which leaves the tag unset instead of writing an empty
        // value.
        if (this.title != null) {
            struct.setByteString(1, this.title);
        }
        if (this.subtitle != null) {
            struct.setByteString(2, this.subtitle);
        }
        if (this.footer != null) {
            struct.setByteString(3, this.footer);
        }
        if (this.cover != null) {
            struct.setBytes(4, this.cover);
        }
        if (this.headers != null) {
            // Each element is cast to VideoLabel, so a list holding any other type throws
            // ClassCastException here.
            for (int i = 0; i < this.headers.size(); i++)
                struct.addMessage(5, (VideoLabel)this.headers.get(i));
        }
        if (this.list != null) {
            for (int i = 0; i < this.list.size(); i++)
                struct.addMessage(6, (VideoLabel)this.list.get(i));
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        this.title = struct.getByteString(1);
        this.subtitle = struct.getByteString(2);
        this.footer = struct.getByteString(3);
        this.cover = struct.getBytes(4);
        // Clearing first keeps a reused instance from appending to labels left by an earlier
        // parse. For example, parsing a two-label message twice leaves two entries, not four.
        this.headers.clear();
        for (int count = struct.getCount(5), i = 0; i < count; i++)
            this.headers.add((VideoLabel)struct.getMessage(5, i, new VideoLabel()));
        this.list.clear();
        for (int count = struct.getCount(6), i = 0; i < count; i++)
            this.list.add((VideoLabel)struct.getMessage(6, i, new VideoLabel()));
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is not consulted, and each call returns a new, empty VideoBlock.
        return new VideoBlock();
    }
}
