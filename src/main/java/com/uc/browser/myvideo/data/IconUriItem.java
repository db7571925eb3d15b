/*
 * Serializable record that pairs an int videoId with a uri ByteString. The values are written to
 * and read from a QuakeStruct named IconUriItem as field ids 1 and 2.
 */
package com.uc.browser.myvideo.data;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

public final class IconUriItem extends QuakeData {
    int videoId;
    ByteString uri;
    protected final int structId = 32495658;

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("IconUriItem", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        lVar.set(1, "videoId", this.videoId);
        // videoId is always written, while uri is written only when non-null.
        if (this.uri != null) {
            lVar.set(2, "uri", this.uri);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // If the given struct's id is greater than structId, the next chain is followed until a
        // struct with exactly this id appears. Reaching the end returns false with the fields
        // unchanged, while a struct whose id is smaller is read as given.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        this.videoId = lVar.getInt(1);
        this.uri = lVar.getByteString(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                // Only the exact structId yields a new IconUriItem. Any other id of type 1 yields
                // null.
                return i == this.structId ? new IconUriItem() : null;
            default:
                return null;
        }
    }
}
