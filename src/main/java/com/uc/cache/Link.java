/*
 * Maps a link record of six ByteStrings and two ints to and from a QuakeStruct under ids 1 to 8.
 * serializeTo skips null ByteStrings but always writes rank and count, while parseFrom assigns all
 * eight fields from their ids. getTitle and getSummary give String views of two of the fields.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * Ids 1 to 8 follow the declaration order. The private extra still holds id 7, and summary depends
 * on staying at 8.
 */
public final class Link extends ProtoMessage {
    public ByteString title;
    public ByteString subtitle;
    /**
     * rank and count have no null case and are always written, so after a round trip an unset
     * value reads back as 0, the same as a stored 0.
     */
    public int rank;
    public int count;
    public ByteString imageUrl;
    public ByteString linkUrl;
    /**
     * Has no getter and is set only by parseFrom. serializeTo writes it back under id 7, so a
     * parsed Link keeps it when serialized again.
     */
    private ByteString extra;
    public ByteString summary;

    /**
     * Returns null when the field is null, otherwise the ByteString's text.
     */
    public final String getTitle() {
        return this.title == null ? null : this.title.toString();
    }

    /**
     * Follows the same null-or-text rule as getTitle.
     */
    public final String getSummary() {
        return this.summary == null ? null : this.summary.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 1, 12);
        // The int ids 3 and 4 pass 1 as the last argument, while the ByteString ids pass 12.
        struct.addField(3, "", 1, 1);
        struct.addField(4, "", 1, 1);
        struct.addField(5, "", 1, 12);
        struct.addField(6, "", 1, 12);
        struct.addField(7, "", 1, 12);
        struct.addField(8, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.title != null) {
            struct.setByteString(1, this.title);
        }
        if (this.subtitle != null) {
            struct.setByteString(2, this.subtitle);
        }
        struct.setInt(3, this.rank);
        struct.setInt(4, this.count);
        if (this.imageUrl != null) {
            struct.setByteString(5, this.imageUrl);
        }
        if (this.linkUrl != null) {
            struct.setByteString(6, this.linkUrl);
        }
        if (this.extra != null) {
            struct.setByteString(7, this.extra);
        }
        if (this.summary != null) {
            struct.setByteString(8, this.summary);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.title = struct.getByteString(1);
        this.subtitle = struct.getByteString(2);
        this.rank = struct.getInt(3);
        this.count = struct.getInt(4);
        this.imageUrl = struct.getByteString(5);
        this.linkUrl = struct.getByteString(6);
        this.extra = struct.getByteString(7);
        this.summary = struct.getByteString(8);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Link();
    }
}
