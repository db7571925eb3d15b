/*
 * Describes one video file with a type, a path, a uri and a size, stored as fields 1 to 4 of an
 * unnamed QuakeStruct. The setters convert Strings into the ByteString form that is serialized.
 */
package com.uc.browser.myvideo.data;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

public final class VideoFileItem extends QuakeData {
    int size;
    int type;
    ByteString uri;
    ByteString path;
    protected final int structId = 24678070;

    public final void setPath(String str) {
        // A null String stores null, and serializeTo then leaves field 2 out.
        this.path = str == null ? null : ByteString.fromString(str);
    }

    public final void setUri(String str) {
        // Like setPath, a null argument clears uri so that field 3 is omitted on write.
        this.uri = str == null ? null : ByteString.fromString(str);
    }

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        // type and size are always written, while path and uri are written only when set.
        lVar.set(1, "", this.type);
        if (this.path != null) {
            lVar.set(2, "", this.path);
        }
        if (this.uri != null) {
            lVar.set(3, "", this.uri);
        }
        lVar.set(4, "", this.size);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // A struct with a higher id is skipped along the next chain until this structId is found.
        // The end of the chain returns false and assigns no fields.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        // Fields are read back by the same ids that serializeTo used. Changing an id on one side
        // alone would swap or lose values.
        this.type = lVar.getInt(1);
        this.path = lVar.getByteString(2);
        this.uri = lVar.getByteString(3);
        this.size = lVar.getInt(4);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                return i == this.structId ? new VideoFileItem() : null;
            default:
                return null;
        }
    }
}
