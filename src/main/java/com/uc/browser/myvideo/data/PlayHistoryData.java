/*
 * Stores a list of PlayHistoryItem records, each pairing a video id with an episode index, as
 * repeated field 1 of a QuakeStruct named EpisodesPlayHistoryData. The public historyItems list is
 * the in-memory form that is written out in order and rebuilt on parse.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayHistoryData extends QuakeData {
    public ArrayList historyItems = new ArrayList();
    protected final int structId = 30692822;

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("EpisodesPlayHistoryData", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        if (this.historyItems != null) {
            Iterator it = this.historyItems.iterator();
            while (it.hasNext()) {
                // Entries are added under field id 1. parseFrom reads them back by that id, not by
                // the name string.
                lVar.add(1, "hitstoryItems", (PlayHistoryItem) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // A struct with an id above structId triggers a walk along next for a matching id, and
        // false is returned if none is found.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        // Existing entries are discarded before parsing, so parsing twice does not produce
        // duplicates.
        this.historyItems.clear();
        int k = lVar.getCount(1);
        for (int i = 0; i < k; i++) {
            // Every element gets its own new PlayHistoryItem, which the struct fills from entry i
            // of field 1.
            this.historyItems.add((PlayHistoryItem) lVar.getItem(1, i, new PlayHistoryItem()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                return i == this.structId ? new PlayHistoryData() : null;
            default:
                return null;
        }
    }
}
