/*
 * Holds a ProtoString reference together with one Article and one Link and converts them to and
 * from a ProtoStruct on fields 1 to 3. Each member is written only when non-null, and every member
 * is reassigned on parse.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class DownloadPayload extends ProtoMessage {
    public ProtoString ref;
    public Article meta;
    public Link digest;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        // Only field 1 is a plain value; fields 2 and 3 are nested messages declared with a fresh
        // Article and Link.
        struct.addField(1, "", 2, 12);
        struct.addMessageField(2, "", 2, new Article());
        struct.addMessageField(3, "", 2, new Link());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        if (this.ref != null) {
            struct.setByteString(1, this.ref);
        }
        if (this.meta != null) {
            struct.setMessage(2, "", this.meta);
        }
        if (this.digest != null) {
            struct.setMessage(3, "", this.digest);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.ref = ProtoString.fromBytes(struct.getBytes(1));
        // Each nested message is parsed by a new Article or Link from its own field number,
        // replacing the previous reference.
        this.meta = (Article) new Article().serializeFrom(struct, 2);
        this.digest = (Link) new Link().serializeFrom(struct, 3);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new payload with all members null.
        return new DownloadPayload();
    }
}
