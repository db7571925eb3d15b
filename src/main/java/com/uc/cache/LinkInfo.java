/*
 * Holds four ProtoString values and converts them to and from a ProtoStruct on fields 1 to 4, one
 * field per member in declaration order.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class LinkInfo extends ProtoMessage {
    public ProtoString primary;
    public ProtoString secondary;
    public ProtoString tertiary;
    public ProtoString quaternary;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Each member is checked on its own, so any mix of null and set values is allowed; only
        // the non-null ones reach the struct.
        if (this.primary != null) {
            struct.setByteString(1, this.primary);
        }
        if (this.secondary != null) {
            struct.setByteString(2, this.secondary);
        }
        if (this.tertiary != null) {
            struct.setByteString(3, this.tertiary);
        }
        if (this.quaternary != null) {
            struct.setByteString(4, this.quaternary);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // All four are reassigned on each parse, so the instance reflects only the struct just
        // read.
        this.primary = ProtoString.fromBytes(struct.getBytes(1));
        this.secondary = ProtoString.fromBytes(struct.getBytes(2));
        this.tertiary = ProtoString.fromBytes(struct.getBytes(3));
        this.quaternary = ProtoString.fromBytes(struct.getBytes(4));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new LinkInfo with all four members null.
        return new LinkInfo();
    }
}
