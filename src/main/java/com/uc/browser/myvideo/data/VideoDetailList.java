/*
 * Holds a list of VideoDetail records. They are written as repeated field 1 of a Struct tagged
 * with the registered typeId and rebuilt from it by parseFrom, which uses the same next-chain
 * search for a matching id as the other records.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoDetailList extends QuakeData {
    /**
     * Registered id that parseFrom and createQuake compare against.
     */
    protected static final int typeId = registerType(800026630, VideoDetailList.class);
    public ArrayList details = new ArrayList();

    private static VideoDetailList instance = new VideoDetailList();

    @Override
    public byte version() {
        return (byte) 2;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (this.details != null) {
            Iterator it = this.details.iterator();
            while (it.hasNext()) {
                // Elements must be VideoDetail; each is appended to field 1 in list order.
                struct.add(1, "", (VideoDetail) it.next());
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // A higher incoming id means the next chain is followed until the ids match; reaching the
        // end returns false.
        if (struct.typeId > typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != typeId);
        }
        int k = struct.getCount(1);
        // A new list replaces the old one, so a count of zero leaves an empty list.
        this.details = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            // A new VideoDetail instance is passed as the item argument for field 1.
            this.details.add((VideoDetail) struct.getItem(1, i, new VideoDetail()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == typeId ? new VideoDetailList() : null;
            default:
                return null;
        }
    }
}
