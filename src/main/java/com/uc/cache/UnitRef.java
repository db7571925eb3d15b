/*
 * Holds three ProtoString values and converts them to and from a ProtoStruct on fields 1 to 3;
 * UnitList uses it as its element type.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class UnitRef extends ProtoMessage {
    public ProtoString nameRef;
    public ProtoString valueRef;
    public ProtoString typeRef;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Each member is checked on its own and a null one leaves its field unset, so a unit with
        // only nameRef yields a struct holding just field 1.
        if (this.nameRef != null) {
            struct.setByteString(1, this.nameRef);
        }
        if (this.valueRef != null) {
            struct.setByteString(2, this.valueRef);
        }
        if (this.typeRef != null) {
            struct.setByteString(3, this.typeRef);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // All three are reassigned on each parse, so the instance reflects only the struct just
        // read.
        this.nameRef = ProtoString.fromBytes(struct.getBytes(1));
        this.valueRef = ProtoString.fromBytes(struct.getBytes(2));
        this.typeRef = ProtoString.fromBytes(struct.getBytes(3));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new UnitRef with all members null.
        return new UnitRef();
    }
}
