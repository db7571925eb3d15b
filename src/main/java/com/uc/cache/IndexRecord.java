/*
 * Stores a private int version and label, a list of Request messages and a ProtoString ref, and
 * maps them onto ProtoStruct fields 1 to 4. serializeTo writes them in field-number order, so
 * label (field 2) goes out before the entries list (field 3) although it is declared last, and
 * parseFrom rebuilds every member.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class IndexRecord extends ProtoMessage {
    /**
     * version and label have no setter in this class and change only through parseFrom; a new
     * instance writes version 0 and no label.
     */
    private int version;
    public ArrayList entries = new ArrayList();
    public ProtoString ref;
    private ProtoString label;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 1, 12);
        struct.addMessageField(3, "", 3, new Request());
        struct.addField(4, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        struct.setInt(1, this.version);
        if (this.label != null) {
            struct.setByteString(2, this.label);
        }
        // A null list writes no entries; every element must be a ProtoMessage or the cast throws
        // ClassCastException.
        if (this.entries != null) {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                struct.addMessage(3, (ProtoMessage) it.next());
            }
        }
        if (this.ref != null) {
            struct.setByteString(4, this.ref);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.version = struct.getInt(1);
        this.label = ProtoString.fromBytes(struct.getBytes(2));
        // Cleared before reading so repeated parses into one instance don't accumulate Requests;
        // for four stored entries k is 4 and i runs 0 to 3.
        this.entries.clear();
        int k = struct.getCount(3);
        for (int i = 0; i < k; i++) {
            this.entries.add((Request) struct.getMessageAt(3, i, new Request()));
        }
        this.ref = ProtoString.fromBytes(struct.getBytes(4));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new record with an empty entries list.
        return new IndexRecord();
    }
}
