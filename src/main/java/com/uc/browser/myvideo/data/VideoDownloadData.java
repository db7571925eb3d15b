/*
 * Holds the download list as VideoEpisode records plus a dataUpdated flag, stored in a Struct
 * named VideoDownloadData under fields 1 and 2. parseFrom finds the matching Struct in the chain,
 * clears and refills the list, then reads the flag.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoDownloadData extends QuakeData {
    protected final int typeId = 29978801;
    
    public ArrayList videoItems = new ArrayList();
    public boolean dataUpdated;

    @Override
    protected final Struct createStruct() {
        return new Struct("VideoDownloadData", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        if (this.videoItems != null) {
            Iterator it = this.videoItems.iterator();
            while (it.hasNext()) {
                // Elements must be VideoEpisode; each is added under field 1, named
                // videoDownloadItemList.
                struct.add(1, "videoDownloadItemList", (VideoEpisode) it.next());
            }
        }
        // The flag is always written, so false is stored explicitly.
        struct.set(2, "isDataUpdate", this.dataUpdated);
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // Walks next past higher ids until typeId matches; a chain with no match returns false and
        // keeps the old list.
        if (struct.typeId > this.typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != this.typeId);
         }
        // The list instance is kept and refilled in stored order; a count of zero empties it.
        this.videoItems.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.videoItems.add((VideoEpisode) struct.getItem(1, i, new VideoEpisode()));
        }
        this.dataUpdated = struct.getBoolean(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == this.typeId ? new VideoDownloadData() : null;
            default:
                return null;
        }
    }
}
