/*
 * Holds a list of CloudPlayItem records. They are written as repeated field 1 of a Struct carrying
 * the registered typeId and rebuilt by parseFrom after the chain search for a matching id.
 * createQuake makes a new list only for that same id.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoInfoList extends QuakeData {
    protected static final int typeId = registerType(-588994120, VideoInfoList.class);
    public ArrayList videoInfos = new ArrayList();

    private static VideoInfoList instance = new VideoInfoList();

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
        // A null list writes nothing, leaving field 1 without values.
        if (this.videoInfos != null) {
            Iterator it = this.videoInfos.iterator();
            while (it.hasNext()) {
                // Every element must be a CloudPlayItem, or the cast throws here.
                struct.add(1, "", (CloudPlayItem) it.next());
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // A higher incoming id is followed along next until it matches; no match returns false.
        if (struct.typeId > typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != typeId);
        }
        int k = struct.getCount(1);
        // A new list sized to the stored count replaces videoInfos, so zero gives an empty list.
        this.videoInfos = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            // A new CloudPlayItem instance is passed as the item argument for field 1.
            this.videoInfos.add((CloudPlayItem) struct.getItem(1, i, new CloudPlayItem()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == typeId ? new VideoInfoList() : null;
            default:
                return null;
        }
    }
}
