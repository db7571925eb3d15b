/*
 * Converts a channel record to and from a QuakeStruct and nests other protocol messages:
 * VideoSection in tag 6, TextPair in tag 7 and VideoBlock in tag 8. Each nested message runs its
 * own createStruct, serializeTo and parseFrom. Both directions walk the tags in the numbered order
 * that createStruct declares. Lists are rebuilt on every parse, while the int and string fields
 * are simply overwritten.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class VideoChannel extends ProtoMessage
{
    public int channelId;
    private ByteString title;
    private ByteString subtitle;
    public ByteString icon;
    public ArrayList tagIds = new ArrayList();
    public ArrayList sections = new ArrayList();
    public ArrayList ads = new ArrayList();
    public ArrayList blocks = new ArrayList();

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("",50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 1, 12);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 3, 12);
        // The prototype given for each message tag is the same type that parseFrom later passes to
        // getMessage for that tag. Changing one means changing the other.
        struct.addMessageField(6, "", 3, new VideoSection());
        struct.addMessageField(7, "", 3, new TextPair());
        struct.addMessageField(8, "", 3, new VideoBlock());
        return struct;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // channelId is a plain int, so unlike the string fields it has no null state.
        this.channelId = struct.getInt(1);
        this.title = struct.getByteString(2);
        this.subtitle = struct.getByteString(3);
        this.icon = struct.getByteString(4);
        this.tagIds.clear();
        // Tag 5 elements come back through getRepeated and are stored uncast, as whatever object
        // the struct returns.
        for (int count = struct.getCount(5), i = 0; i < count; i++)
            this.tagIds.add(struct.getRepeated(5, i));
        this.sections.clear();
        for (int count = struct.getCount(6), i = 0; i < count; i++)
            this.sections.add((VideoSection)struct.getMessage(6, i, new VideoSection()));
        this.ads.clear();
        for (int count = struct.getCount(7), i = 0; i < count; i++)
            this.ads.add((TextPair)struct.getMessage(7, i, new TextPair()));
        this.blocks.clear();
        for (int count = struct.getCount(8), i = 0; i < count; i++)
            this.blocks.add((VideoBlock)struct.getMessage(8, i, new VideoBlock()));
        return true;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        // channelId is written every time, so a zero id is still sent. Null strings, by contrast,
        // are left out.
        struct.setInt(1, this.channelId);
        if (this.title != null) {
            struct.setByteString(2, this.title);
        }
        if (this.subtitle != null) {
            struct.setByteString(3, this.subtitle);
        }
        if (this.icon != null) {
            struct.setByteString(4, this.icon);
        }
        if (this.tagIds != null) {
            for (int i = 0; i < this.tagIds.size(); i++)
                struct.addString(5, (ByteString) this.tagIds.get(i));
        }
        if (this.sections != null) {
            for (int i = 0; i < this.sections.size(); i++)
                struct.addMessage(6, (VideoSection) this.sections.get(i));
        }
        if (this.ads != null) {
            for (int i = 0; i < this.ads.size(); i++)
                struct.addMessage(7, (TextPair) this.ads.get(i));
        }
        if (this.blocks != null) {
            for (int i = 0; i < this.blocks.size(); i++)
                struct.addMessage(8, (VideoBlock) this.blocks.get(i));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is ignored, and each call returns a fresh, empty channel.
        return new VideoChannel();
    }
}
