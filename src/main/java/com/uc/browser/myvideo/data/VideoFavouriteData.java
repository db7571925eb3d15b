/*
 * Keeps a list of VideoFavouriteItem records with a dataUpdated flag and a last update time,
 * stored under fields 1 to 3 of a Struct named VideoFavouriteData. lastUpdateTime is private and
 * has no accessor, so it changes only through parseFrom.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoFavouriteData extends QuakeData {
    protected final int typeId = 23510972;
    public ArrayList favouriteItems = new ArrayList();
    public boolean dataUpdated;
    private long lastUpdateTime;

    @Override
    protected final Struct createStruct() {
        return new Struct("VideoFavouriteData", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        if (this.favouriteItems != null) {
            Iterator it = this.favouriteItems.iterator();
            while (it.hasNext()) {
                // Each element must be a VideoFavouriteItem for the cast to pass.
                struct.add(1, "favouriteItems", (VideoFavouriteItem) it.next());
            }
        }
        // The flag and the time are always written, zero and false included.
        struct.set(2, "isDataUpdate", this.dataUpdated);
        struct.set(3, "lastUpdateTime", this.lastUpdateTime);
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // Higher ids send the search along next until typeId matches; a chain without one returns
        // false and leaves the data unchanged.
        if (struct.typeId > this.typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != this.typeId);
         }
        // The list is cleared in place and refilled in stored order; the flag and time are read
        // after it.
        this.favouriteItems.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.favouriteItems.add((VideoFavouriteItem) struct.getItem(1, i, new VideoFavouriteItem()));
        }
        this.dataUpdated = struct.getBoolean(2);
        this.lastUpdateTime = struct.getLong(3);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == this.typeId ? new VideoFavouriteData() : null;
            default:
                return null;
        }
    }
}
