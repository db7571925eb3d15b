/*
 * Holds a list of IconUriItem records as repeated field 1 of a QuakeStruct named IconUriData.
 * Serialization adds the items in list order, and parsing rebuilds the list from the struct's
 * count for that field.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

import java.util.ArrayList;
import java.util.Iterator;

public final class IconUriListData extends QuakeData {
    ArrayList iconUriList = new ArrayList();
    protected final int structId = 32328897;

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("IconUriData", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        // A null list writes no entries but still reports success.
        if (this.iconUriList != null) {
            Iterator it = this.iconUriList.iterator();
            while (it.hasNext()) {
                lVar.add(1, "iconUriList", (IconUriItem) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // As in the item records, a struct with a larger id makes the parser search the next chain
        // for this structId, and running out of structs returns false.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        // Clearing first means a parse replaces the list rather than appending to it. A null
        // struct returns true earlier and leaves the existing list untouched.
        this.iconUriList.clear();
        int k = lVar.getCount(1);
        for (int i = 0; i < k; i++) {
            // Each entry is read into a fresh IconUriItem. A count of 0 leaves the list empty.
            this.iconUriList.add((IconUriItem) lVar.getItem(1, i, new IconUriItem()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                return i == this.structId ? new IconUriListData() : null;
            default:
                return null;
        }
    }
}
