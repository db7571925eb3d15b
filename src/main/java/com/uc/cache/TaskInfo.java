/*
 * Holds three ProtoString values, one byte array and an int, and converts them to and from a
 * ProtoStruct on fields 1 to 5. Reference members are written only when non-null, flags always,
 * and parseFrom reassigns all five.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class TaskInfo extends ProtoMessage {
    public ProtoString ref;
    public byte[] data;
    public ProtoString label;
    public ProtoString extra;
    public int flags;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 1, 13);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 1, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Each reference member is checked on its own, so any of ref, data, label or extra may be
        // null and is then just left out.
        if (this.ref != null) {
            struct.setByteString(1, this.ref);
        }
        if (this.data != null) {
            struct.setBytes(2, this.data);
        }
        if (this.label != null) {
            struct.setByteString(3, this.label);
        }
        if (this.extra != null) {
            struct.setByteString(4, this.extra);
        }
        // flags is written unconditionally, so 0 is stored rather than omitted.
        struct.setInt(5, this.flags);
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Every member is overwritten, so nothing from an earlier parse remains.
        this.ref = ProtoString.fromBytes(struct.getBytes(1));
        this.data = struct.getBytes(2);
        this.label = ProtoString.fromBytes(struct.getBytes(3));
        this.extra = ProtoString.fromBytes(struct.getBytes(4));
        this.flags = struct.getInt(5);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new TaskInfo with null members and flags 0.
        return new TaskInfo();
    }
}
