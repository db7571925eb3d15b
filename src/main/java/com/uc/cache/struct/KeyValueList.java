/*
 * Serializable list of KeyValueEntry items, stored as repeated field 1 of a Struct. serializeTo
 * adds the entries in list order, and parseFrom builds a new list from the parsed entries, so a
 * round trip keeps both order and duplicates.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyValueList extends com.uc.base.data.core.QuakeBean{
    final protected static int structId = registerType(-1077467600, KeyValueList.class);
    private static KeyValueList defaultInstance = new KeyValueList();
    public ArrayList<KeyValueEntry> entries = new ArrayList();

    public KeyValueList() {
    }

    protected Struct createStruct() {
         return new Struct("", structId);
    }

    protected boolean serializeTo(Struct pb) {
        if (this.entries != null) {
            Iterator<KeyValueEntry> iter = this.entries.iterator();
            while (iter.hasNext()) {
                pb.add(1, "", iter.next());
            }
        }
        return true;
    }

    protected Quake createQuake(int key) {
        switch(typeCategory(key)){
        case 1:
            if (key == structId)
                return new KeyValueList();
            break;
        }
        return null;
    }

    public byte version() {
        return 2;
    }

    protected boolean parseFrom(Struct pb) {
        if (pb == null) {
            return true;
        }
        // A higher id makes the parser search the later structs for this type's id, and it returns
        // false if none has it.
        Struct next = pb;
        if (pb.id > structId) {
            next = pb;
            while (true) {
                next = next.next;
                if (next == null) return false;
                if (next.id == structId) break;
            }
        }
        int count = next.getCount(1);
        // The list is replaced rather than cleared, so a caller still holding the old entries list
        // keeps its old contents.
        this.entries = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.entries.add((KeyValueEntry) next.getStructAt(1, i, new KeyValueEntry()));
        }
        return true;
    }
}
