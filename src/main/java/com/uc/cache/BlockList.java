/*
 * Holds an ordered list of CacheBlock messages and maps it to and from a ProtoStruct with one
 * repeated message field, number 1. createStruct declares that layout, serializeTo appends each
 * element in list order, and parseFrom rebuilds the list from the struct's stored entries.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class BlockList extends ProtoMessage {
    public ArrayList blocks = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 3, new CacheBlock());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // A null list writes nothing, so field 1 is simply left empty.
        if (this.blocks != null) {
            Iterator it = this.blocks.iterator();
            while (it.hasNext()) {
                // Each element must be a ProtoMessage, or this cast throws ClassCastException.
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Clearing first keeps a reused instance from holding blocks of an earlier parse; with
        // three stored entries k is 3 and i runs 0, 1, 2.
        this.blocks.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.blocks.add((CacheBlock) struct.getMessageAt(1, i, new CacheBlock()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument; each call returns a new BlockList with an empty list.
        return new BlockList();
    }
}
