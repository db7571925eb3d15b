/*
 * Holds one ProtoString key, exposes it as a String and converts it to and from a one-field
 * ProtoStruct; SiteInfo and SiteList use it as a list element.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class PageKey extends ProtoMessage {
    /**
     * Private and assigned only by parseFrom in this class.
     */
    private ProtoString key;

    /**
     * Returns null while no key is set, otherwise the ProtoString's toString.
     */
    public final String getKey() {
        return this.key == null ? null : this.key.toString();
    }

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        if (this.key != null) {
            struct.setByteString(1, this.key);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.key = ProtoString.fromBytes(struct.getBytes(1));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument; the new key starts null, so getKey returns null.
        return new PageKey();
    }
}
