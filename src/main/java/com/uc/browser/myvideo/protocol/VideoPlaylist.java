/*
 * Maps a paged playlist onto sixteen QuakeStruct tags. These hold ints for paging, sorting and
 * flags, several strings, two booleans, and two repeated messages: VideoLink items in tag 5 and
 * VideoMeta channels in tag 10. Field declaration order differs from tag order, so the tag numbers
 * in createStruct, parseFrom and serializeTo are the only mapping to go by. For example, version
 * is tag 3 but pageSize is tag 4. Both lists are cleared and refilled on parse. On write, ints and
 * booleans are always emitted and strings only when non-null.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class VideoPlaylist extends ProtoMessage
{
    /**
     * total uses tag 1 and page uses tag 2.
     */
    public int total, page;
    public int pageSize;
    /**
     * Holds VideoLink messages from tag 5, added in wire order.
     */
    public ArrayList items = new ArrayList();
    public int sortType;
    /**
     * Private with no accessor, so version only round-trips through tag 3.
     */
    private int version;
    private ByteString summary;
    public ByteString title;
    public int flags;
    private ByteString extra;
    public ByteString banner, footer;
    /**
     * Holds VideoMeta messages from tag 10.
     */
    public ArrayList channels = new ArrayList();
    /**
     * hasMore is tag 12 and finished is tag 14. These are the only boolean fields.
     */
    public boolean hasMore, finished;
    /**
     * cover is tag 11, which falls between the channel list and hasMore.
     */
    public ByteString cover;
    
    public final String getSummary()
    {
        // Returns null when summary is null, otherwise its toString().
        return this.summary == null ? null : this.summary.toString();
    }

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("",50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 1, 1);
        struct.addField(3, "", 1, 1);
        struct.addField(4, "", 1, 1);
        struct.addMessageField(5, "", 3, new VideoLink());
        struct.addField(6, "", 1, 1);
        struct.addField(7, "", 1, 12);
        struct.addField(8, "", 1, 12);
        struct.addField(9, "", 1, 1);
        struct.addMessageField(10, "", 3, new VideoMeta());
        struct.addField(11, "", 1, 12);
        struct.addField(12, "", 1, 11);
        struct.addField(13, "", 1, 12);
        struct.addField(14, "", 1, 11);
        struct.addField(15, "", 1, 12);
        struct.addField(16, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        this.total = struct.getInt(1);
        this.page = struct.getInt(2);
        // Tag 3 fills version and tag 4 fills pageSize, so the read order here differs from the
        // field declaration order above.
        this.version = struct.getInt(3);
        this.pageSize = struct.getInt(4);
        // Both lists are cleared before they are refilled, so a reused instance does not pile new
        // entries onto ones from an earlier parse.
        this.items.clear();
        for (int count = struct.getCount(5), i = 0; i < count; i++)
            this.items.add((VideoLink)struct.getMessage(5, i, new VideoLink()));
        this.sortType = struct.getInt(6);
        this.summary = struct.getByteString(7);
        this.title = struct.getByteString(8);
        this.flags = struct.getInt(9);
        this.channels.clear();
        for (int count = struct.getCount(10), i = 0; i < count; i++)
            this.channels.add((VideoMeta)struct.getMessage(10, i, new VideoMeta()));
        this.cover = struct.getByteString(11);
        // Tags 12 and 14 are the only ones read with getBoolean.
        this.hasMore = struct.getBoolean(12);
        this.extra = struct.getByteString(13);
        this.finished = struct.getBoolean(14);
        this.banner = struct.getByteString(15);
        this.footer = struct.getByteString(16);
        return true;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        struct.setInt(1, this.total);
        struct.setInt(2, this.page);
        struct.setInt(3, this.version);
        struct.setInt(4, this.pageSize);
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++)
                struct.addMessage(5, (VideoLink)this.items.get(i));
        }
        // sortType and flags are always written, including zero.
        struct.setInt(6, this.sortType);
        if (this.summary != null) {
            struct.setByteString(7, this.summary);
        }
        if (this.title != null) {
            struct.setByteString(8, this.title);
        }
        struct.setInt(9, this.flags);
        if (this.channels != null) {
            for (int i = 0; i < this.channels.size(); i++)
                struct.addMessage(10, (VideoMeta)this.channels.get(i));
        }
        if (this.cover != null) {
            struct.setByteString(11, this.cover);
        }
        // hasMore and finished are always written, so false is sent explicitly.
        struct.setBoolean(12, this.hasMore);
        if (this.extra != null) {
            struct.setByteString(13, this.extra);
        }
        struct.setBoolean(14, this.finished);
        if (this.banner != null) {
            struct.setByteString(15, this.banner);
        }
        if (this.footer != null) {
            struct.setByteString(16, this.footer);
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is ignored, and each call returns an empty playlist.
        return new VideoPlaylist();
    }
}
