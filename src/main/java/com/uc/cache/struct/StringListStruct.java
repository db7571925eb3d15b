/*
 * Serializable pair of string lists: keys go to repeated field 1 and values to repeated field 2 of
 * a Struct, each in list order. The two lists are independent, so nothing here checks that they
 * have equal length. MapBackedStruct pairs them by index.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeBean;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class StringListStruct extends QuakeBean{
    final protected static int structId = registerType(-180327408, StringListStruct.class);
    private static StringListStruct defaultInstance =
        new StringListStruct();
    /**
     * These lists are package-private so that MapBackedStruct, in the same package, can fill and
     * read them around the parent's calls.
     */
    ArrayList keys = new ArrayList();
    ArrayList values = new ArrayList();

    public StringListStruct() {
    }

    @Override
    protected Struct createStruct() {
         return new Struct("", structId);
    }

    @Override
    protected boolean serializeTo(Struct pb) {
        Iterator iter;
        if (this.keys != null) {
            iter = this.keys.iterator();
            while (iter.hasNext()) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException here.
                pb.addString(1, (String)iter.next());
            }
        }
        if (this.values != null) {
            iter = this.values.iterator();
            while (iter.hasNext()) {
                pb.addString(2, (String)iter.next());
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct pb) {
        if (pb == null) {
            return true;
        }
        // A pb with a higher id is a different type, so the later structs are searched for
        // structId, and the parse fails if none matches.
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
        // Both lists are rebuilt from scratch, so any earlier contents are dropped.
        this.keys = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.keys.add(next.getStringAt(1, i));
        }
        count = next.getCount(2);
        this.values = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.values.add(next.getStringAt(2, i));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int key) {
        switch(typeCategory(key)){
        case 1:
            if (key == structId)
                return new MapBackedStruct();
        }
        return null;
    }

    @Override
    public byte version() {
        return 2;
    }
}
