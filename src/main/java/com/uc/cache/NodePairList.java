/*
 * Wraps an ordered list of NodePair messages in a ProtoStruct with one repeated message field;
 * serializeTo appends the pairs in list order and parseFrom rebuilds the list from the stored
 * entries.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class NodePairList extends ProtoMessage {
    public ArrayList nodes = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 3, new NodePair());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // A null list writes nothing; each element must be a ProtoMessage or the cast throws
        // ClassCastException.
        if (this.nodes != null) {
            Iterator it = this.nodes.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Clearing first stops a reused instance from keeping pairs of an earlier parse.
        this.nodes.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.nodes.add((NodePair) struct.getMessageAt(1, i, new NodePair()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new wrapper with an empty list.
        return new NodePairList();
    }
}
