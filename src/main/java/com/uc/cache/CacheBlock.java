/*
 * Carries two ints and three byte arrays and converts them to and from a ProtoStruct on fields 1
 * to 5. The ints are always written, the arrays only when non-null, and parseFrom overwrites all
 * five members.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class CacheBlock extends ProtoMessage {
    /**
     * version, flags and header are private with no setter in this class, so they change only
     * through parseFrom; a freshly built block writes 0 for both ints and no header.
     */
    private int version;
    private int flags;
    private byte[] header;
    public byte[] body;
    public byte[] footer;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 1, 1);
        struct.addField(2, "", 1, 1);
        struct.addField(3, "", 1, 13);
        struct.addField(4, "", 2, 13);
        struct.addField(5, "", 2, 13);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Written unconditionally, so a default 0 still ends up in the struct, unlike the byte
        // arrays below.
        struct.setInt(1, this.version);
        struct.setInt(2, this.flags);
        if (this.header != null) {
            struct.setBytes(3, this.header);
        }
        if (this.body != null) {
            struct.setBytes(4, this.body);
        }
        if (this.footer != null) {
            struct.setBytes(5, this.footer);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.version = struct.getInt(1);
        this.flags = struct.getInt(2);
        // Arrays are assigned straight from the struct with no length or null check here.
        this.header = struct.getBytes(3);
        this.body = struct.getBytes(4);
        this.footer = struct.getBytes(5);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument; each call gives a new block with every member at its default.
        return new CacheBlock();
    }
}
