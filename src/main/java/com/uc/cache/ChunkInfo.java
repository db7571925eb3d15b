/*
 * Pairs a ProtoString reference and a byte array with two private ints, converting them to and
 * from a ProtoStruct on fields 1 to 4.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class ChunkInfo extends ProtoMessage {
    /**
     * offset and length have no setter in this class, so they are set only by parseFrom; a new
     * instance writes 0 for both.
     */
    private int offset;
    private int length;
    public ProtoString ref;
    public byte[] chunk;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 13);
        struct.addField(3, "", 1, 1);
        struct.addField(4, "", 1, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Writes follow field-number order, ref and chunk first, then the two ints, which are
        // written even when 0.
        if (this.ref != null) {
            struct.setByteString(1, this.ref);
        }
        if (this.chunk != null) {
            struct.setBytes(2, this.chunk);
        }
        struct.setInt(3, this.offset);
        struct.setInt(4, this.length);
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Every member is overwritten on parse, so no value survives from an earlier use of the
        // instance.
        this.ref = ProtoString.fromBytes(struct.getBytes(1));
        this.chunk = struct.getBytes(2);
        this.offset = struct.getInt(3);
        this.length = struct.getInt(4);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new ChunkInfo.
        return new ChunkInfo();
    }
}
