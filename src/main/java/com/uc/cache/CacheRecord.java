/*
 * Combines an Article, a Link, two ints, one byte array and a list of byte-array chunks, and moves
 * them to and from a ProtoStruct on fields 1 to 6. Nested messages and arrays are written only
 * when non-null, the ints always, and parseFrom replaces every member, emptying chunks before
 * refilling it from field 6.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class CacheRecord extends ProtoMessage {
    public Article meta;
    public Link digest;
    public int size;
    public int count;
    public byte[] payload;
    /**
     * Holds raw byte[] elements, not messages; each is cast to byte[] when written, and anything
     * else throws ClassCastException.
     */
    public ArrayList chunks = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 2, new Article());
        struct.addMessageField(2, "", 2, new Link());
        struct.addField(3, "", 2, 1);
        struct.addField(4, "", 2, 1);
        struct.addField(5, "", 2, 13);
        // Field 6 is the only repeated field here and holds raw bytes rather than nested messages,
        // so parseFrom reads it with getValueAt rather than getMessageAt.
        struct.addField(6, "", 3, 13);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        if (this.meta != null) {
            struct.setMessage(1, "", this.meta);
        }
        if (this.digest != null) {
            struct.setMessage(2, "", this.digest);
        }
        // size and count are written even when 0.
        struct.setInt(3, this.size);
        struct.setInt(4, this.count);
        if (this.payload != null) {
            struct.setBytes(5, this.payload);
        }
        if (this.chunks != null) {
            Iterator it = this.chunks.iterator();
            while (it.hasNext()) {
                struct.addBytes((byte[]) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Nested messages are read first, each through a new Article or Link keyed by its field
        // number.
        this.meta = (Article) new Article().serializeFrom(struct, 1);
        this.digest = (Link) new Link().serializeFrom(struct, 2);
        this.size = struct.getInt(3);
        this.count = struct.getInt(4);
        this.payload = struct.getBytes(5);
        // Clearing keeps earlier chunks out; with two stored entries k is 2 and getValueAt is
        // called for i = 0 and 1, each result cast to byte[].
        this.chunks.clear();
        int k = struct.getCount(6);
        for (int i = 0; i < k; i++) {
            this.chunks.add((byte[]) struct.getValueAt(6, i));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new record with an empty chunks list.
        return new CacheRecord();
    }
}
