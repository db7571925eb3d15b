/*
 * Carries three byte arrays, an Article and a Link, and converts them to and from a ProtoStruct on
 * fields 1 to 5. Each member is written only when non-null, and every member is reassigned on
 * parse.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;

public final class SignedBlob extends ProtoMessage {
    public byte[] head;
    public byte[] tail;
    public Article meta;
    public Link digest;
    public byte[] extra;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        // The three arrays are split around the nested messages: head and tail at fields 1 and 2,
        // extra at field 5.
        struct.addField(1, "", 2, 13);
        struct.addField(2, "", 2, 13);
        struct.addMessageField(3, "", 2, new Article());
        struct.addMessageField(4, "", 2, new Link());
        struct.addField(5, "", 1, 13);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Null members are skipped, so a blob with only head set yields a struct holding just
        // field 1.
        if (this.head != null) {
            struct.setBytes(1, this.head);
        }
        if (this.tail != null) {
            struct.setBytes(2, this.tail);
        }
        if (this.meta != null) {
            struct.setMessage(3, "", this.meta);
        }
        if (this.digest != null) {
            struct.setMessage(4, "", this.digest);
        }
        if (this.extra != null) {
            struct.setBytes(5, this.extra);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.head = struct.getBytes(1);
        this.tail = struct.getBytes(2);
        // Nested messages are parsed by a fresh Article and Link from fields 3 and 4, replacing
        // any earlier references.
        this.meta = (Article) new Article().serializeFrom(struct, 3);
        this.digest = (Link) new Link().serializeFrom(struct, 4);
        this.extra = struct.getBytes(5);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new SignedBlob with all members null.
        return new SignedBlob();
    }
}
