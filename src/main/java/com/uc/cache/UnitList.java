/*
 * Wraps an ordered list of UnitRef messages in a ProtoStruct with one repeated message field;
 * serializeTo appends each element in list order and parseFrom rebuilds the list from the stored
 * entries.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class UnitList extends ProtoMessage {
    public ArrayList units = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 3, new UnitRef());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // A null list writes nothing; each element must be a ProtoMessage or the cast throws
        // ClassCastException.
        if (this.units != null) {
            Iterator it = this.units.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Cleared first so that a reused instance holds only the units of the latest parse; with
        // five entries i runs 0 to 4.
        this.units.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.units.add((UnitRef) struct.getMessageAt(1, i, new UnitRef()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new UnitList with an empty list.
        return new UnitList();
    }
}
