/*
 * Wraps a list of OldVideoDownloadItem records, writing each one as a repeated value of field 1 in
 * a Struct named OldVideoDownloadData and rebuilding the list from that field on parse. Before
 * anything is read, the same next-chain search as the other records picks the Struct whose id
 * matches typeId.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class OldVideoDownloadData extends QuakeData {
    /**
     * Instance constant that parseFrom and createQuake compare with incoming ids.
     */
    protected final int typeId = 26749322;
    
    public ArrayList oldVideoDownloadItems = new ArrayList();

    @Override
    protected final Struct createStruct() {
        return new Struct("OldVideoDownloadData", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        if (this.oldVideoDownloadItems != null) {
            Iterator it = this.oldVideoDownloadItems.iterator();
            while (it.hasNext()) {
                // Each element must be an OldVideoDownloadItem, or the cast fails; items go out in
                // list order.
                struct.add(1, "oldVideoDownloadItemList", (OldVideoDownloadItem) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        if (struct.typeId > this.typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != this.typeId);
         }
        // The existing list object is cleared and refilled rather than replaced, so any holder of
        // this reference sees the parsed items; with k zero it ends up empty.
        this.oldVideoDownloadItems.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            // getItem receives a fresh item to fill for index i.
            this.oldVideoDownloadItems.add((OldVideoDownloadItem) struct.getItem(1, i, new OldVideoDownloadItem()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == this.typeId ? new OldVideoDownloadData() : null;
            default:
                return null;
        }
    }
}
