/*
 * Holds two ProtoString values and converts them to and from a two-field ProtoStruct; it is the
 * element type of NodePairList.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class NodePair extends ProtoMessage {
    public ProtoString left;
    public ProtoString right;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // left and right are written independently, and a null one is just left out of the struct.
        if (this.left != null) {
            struct.setByteString(1, this.left);
        }
        if (this.right != null) {
            struct.setByteString(2, this.right);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Both are reassigned on every parse, so no value from an earlier read remains.
        this.left = ProtoString.fromBytes(struct.getBytes(1));
        this.right = ProtoString.fromBytes(struct.getBytes(2));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new pair with both members null.
        return new NodePair();
    }
}
