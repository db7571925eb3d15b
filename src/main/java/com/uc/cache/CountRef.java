/*
 * Couples a ProtoString reference with an int count and converts both to and from a two-field
 * ProtoStruct; it is the element type of BundleSet's units list.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class CountRef extends ProtoMessage {
    public ProtoString ref;
    public int count;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 1, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // A null ref is left out, while count is always written, even as 0.
        if (this.ref != null) {
            struct.setByteString(1, this.ref);
        }
        struct.setInt(2, this.count);
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Both members are replaced on every parse.
        this.ref = ProtoString.fromBytes(struct.getBytes(1));
        this.count = struct.getInt(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new CountRef.
        return new CountRef();
    }
}
