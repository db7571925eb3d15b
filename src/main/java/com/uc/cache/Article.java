/*
 * Stores fifteen text values for an article and maps them to and from a QuakeStruct by numeric id.
 * createStruct declares ids 1 to 15, serializeTo writes each non-null field under its id, and
 * parseFrom reads all fifteen ids back into the same fields. getHeadline is the only accessor that
 * turns a field into a String. createQuake supplies fresh empty Article instances.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * Fifteen ByteString fields mapped one-to-one to ids 1 to 15 in declaration order. A new field
 * needs an id after 15 and matching lines in all three methods.
 */
public final class Article extends ProtoMessage {
    /**
     * headline holds id 1 and is the only field with a String accessor.
     */
    public ByteString headline;
    public ByteString author;
    public ByteString source;
    public ByteString date;
    public ByteString tags;
    public ByteString category;
    public ByteString coverUrl;
    public ByteString body;
    public ByteString footer;
    public ByteString thumbnail;
    public ByteString badge;
    public ByteString color;
    public ByteString rating;
    public ByteString note;
    public ByteString link;

    /**
     * Returns null when headline is null, otherwise the ByteString's toString text.
     */
    public final String getHeadline() {
        return this.headline == null ? null : this.headline.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        // Fields 1 to 7 pass 2 as the third addField argument and 8 to 15 pass 1. Keep each id's
        // arguments with it when moving lines, since the ids decide where a value goes, not the
        // Java field order.
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 12);
        struct.addField(4, "", 2, 12);
        struct.addField(5, "", 2, 12);
        struct.addField(6, "", 2, 12);
        struct.addField(7, "", 2, 12);
        struct.addField(8, "", 1, 12);
        struct.addField(9, "", 1, 12);
        struct.addField(10, "", 1, 12);
        struct.addField(11, "", 1, 12);
        struct.addField(12, "", 1, 12);
        struct.addField(13, "", 1, 12);
        struct.addField(14, "", 1, 12);
        struct.addField(15, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        // A null field is skipped, so nothing is written under its id. For example, with only
        // headline and body set, only ids 1 and 8 get values. The method always returns true.
        if (this.headline != null) {
            struct.setByteString(1, this.headline);
        }
        if (this.author != null) {
            struct.setByteString(2, this.author);
        }
        if (this.source != null) {
            struct.setByteString(3, this.source);
        }
        if (this.date != null) {
            struct.setByteString(4, this.date);
        }
        if (this.tags != null) {
            struct.setByteString(5, this.tags);
        }
        if (this.category != null) {
            struct.setByteString(6, this.category);
        }
        if (this.coverUrl != null) {
            struct.setByteString(7, this.coverUrl);
        }
        if (this.body != null) {
            struct.setByteString(8, this.body);
        }
        if (this.footer != null) {
            struct.setByteString(9, this.footer);
        }
        if (this.thumbnail != null) {
            struct.setByteString(10, this.thumbnail);
        }
        if (this.badge != null) {
            struct.setByteString(11, this.badge);
        }
        if (this.color != null) {
            struct.setByteString(12, this.color);
        }
        if (this.rating != null) {
            struct.setByteString(13, this.rating);
        }
        if (this.note != null) {
            struct.setByteString(14, this.note);
        }
        if (this.link != null) {
            struct.setByteString(15, this.link);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // Every field is assigned from the struct without a null check, so each id read here
        // replaces the field's earlier value. That includes values set by hand before the parse.
        this.headline = struct.getByteString(1);
        this.author = struct.getByteString(2);
        this.source = struct.getByteString(3);
        this.date = struct.getByteString(4);
        this.tags = struct.getByteString(5);
        this.category = struct.getByteString(6);
        this.coverUrl = struct.getByteString(7);
        this.body = struct.getByteString(8);
        this.footer = struct.getByteString(9);
        this.thumbnail = struct.getByteString(10);
        this.badge = struct.getByteString(11);
        this.color = struct.getByteString(12);
        this.rating = struct.getByteString(13);
        this.note = struct.getByteString(14);
        this.link = struct.getByteString(15);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Article();
    }
}
