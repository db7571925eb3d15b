/*
 * Maps fourteen values, six ByteStrings, four byte arrays, three ints and a boolean, onto
 * QuakeStruct fields 1 through 14. Field ids follow serializeTo and parseFrom, not declaration
 * order: width, height and visible take fields 1 to 3 while url is field 4. Both methods walk the
 * fields in ascending id order.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Request extends ProtoMessage {
    public ByteString url;
    public ByteString title;
    public ByteString caption;
    public int kind;
    public int width;
    public int height;
    public byte[] data;
    public byte[] thumb;
    public byte[] hash;
    public byte[] signature;
    public ByteString extra;
    public ByteString note;
    public ByteString tail;
    public boolean visible;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        // The last argument is the same for every field written by the same setter: 1 with setInt,
        // 11 with setBoolean, 12 with setByteString and 13 with setBytes, so changing a field's
        // Java type means changing it here too.
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 2, 1);
        struct.addField(3, "", 2, 11);
        struct.addField(4, "", 2, 12);
        struct.addField(5, "", 2, 12);
        struct.addField(6, "", 1, 12);
        struct.addField(7, "", 2, 1);
        struct.addField(8, "", 1, 13);
        struct.addField(9, "", 1, 13);
        struct.addField(10, "", 2, 13);
        struct.addField(11, "", 1, 13);
        struct.addField(12, "", 1, 12);
        struct.addField(13, "", 1, 12);
        struct.addField(14, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        // width, height, visible and kind are written even at their defaults of 0 or false,
        // whereas each reference field is skipped when null.
        struct.setInt(1, this.width);
        struct.setInt(2, this.height);
        struct.setBoolean(3, this.visible);
        if (this.url != null) {
            struct.setByteString(4, this.url);
        }
        if (this.title != null) {
            struct.setByteString(5, this.title);
        }
        if (this.caption != null) {
            struct.setByteString(6, this.caption);
        }
        struct.setInt(7, this.kind);
        if (this.data != null) {
            struct.setBytes(8, this.data);
        }
        if (this.thumb != null) {
            struct.setBytes(9, this.thumb);
        }
        if (this.hash != null) {
            struct.setBytes(10, this.hash);
        }
        if (this.signature != null) {
            struct.setBytes(11, this.signature);
        }
        if (this.extra != null) {
            struct.setByteString(12, this.extra);
        }
        if (this.note != null) {
            struct.setByteString(13, this.note);
        }
        if (this.tail != null) {
            struct.setByteString(14, this.tail);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // Every field is overwritten on parse, so a reused Request holds only the latest struct's
        // values.
        this.width = struct.getInt(1);
        this.height = struct.getInt(2);
        this.visible = struct.getBoolean(3);
        this.url = struct.getByteString(4);
        this.title = struct.getByteString(5);
        this.caption = struct.getByteString(6);
        this.kind = struct.getInt(7);
        this.data = struct.getBytes(8);
        this.thumb = struct.getBytes(9);
        this.hash = struct.getBytes(10);
        this.signature = struct.getBytes(11);
        this.extra = struct.getByteString(12);
        this.note = struct.getByteString(13);
        this.tail = struct.getByteString(14);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        // The tag id is not consulted; a fresh Request is returned.
        return new Request();
    }
}
