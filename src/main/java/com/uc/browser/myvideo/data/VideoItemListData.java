/*
 * Wraps a public list of VideoDownloadItem records as repeated field 1 of an unnamed QuakeStruct,
 * following the same write and rebuild pattern as the other list records in this package.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoItemListData extends QuakeData {
    public ArrayList items = new ArrayList();
    protected final int structId = 31193118;

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        // A null items list produces no entries, yet serialization still reports success.
        if (this.items != null) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                lVar.add(1, "", (VideoDownloadItem) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // If the struct's id is above structId, the next chain is searched for an exact match, and
        // false is returned when the chain ends.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        // Clearing before reading makes the parsed entries replace the current list.
        this.items.clear();
        int k = lVar.getCount(1);
        for (int i = 0; i < k; i++) {
            // Each entry is read into a fresh VideoDownloadItem, so there are exactly as many
            // items as getCount reports for field 1.
            this.items.add((VideoDownloadItem) lVar.getItem(1, i, new VideoDownloadItem()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                return i == this.structId ? new VideoItemListData() : null;
            default:
                return null;
        }
    }
}
