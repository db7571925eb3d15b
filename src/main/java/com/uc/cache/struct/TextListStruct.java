/*
 * Serializable list of TextStruct items, kept in repeated field 1 of a Struct. serializeTo adds
 * them in list order, and parseFrom empties the same items list and refills it with one new
 * TextStruct for each parsed element.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeBean;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextListStruct extends QuakeBean{

    /**
     * items is set in the constructor, and parseFrom clears and refills this same list object
     * rather than replacing it.
     */
    public ArrayList items;

    public TextListStruct() {
        items = new ArrayList();
    }

    protected final int structId = 21932323;

    @Override
    protected final Struct createStruct() {
         return new Struct("", structId);
    }

    @Override
    protected final boolean serializeTo(Struct pb) {
        if (items != null) {
            for (Iterator iter = items.iterator(); iter.hasNext();) {
                // Each element is cast to TextStruct, so any other type in items throws
                // ClassCastException.
                pb.add(1, "", (TextStruct) iter.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct pb) {
        if (pb == null) {
            return true;
        }
        Struct next = pb;
        if (pb.id > structId) {
            next = pb;
            while (true) {
                next = next.next;
                if (next == null) return false;
                if (next.id == structId) break;
            }
        }

        items.clear();
        int s = next.getCount(1);
        for (int i = 0; i < s; i++) {
            items.add((TextStruct) next.getStructAt(1, i, new TextStruct()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int key) {
        switch(typeCategory(key)){
        case 1:
            if (key == structId)
                return new com.uc.cache.struct.TextListStruct();
        }
        return null;
    }
}
