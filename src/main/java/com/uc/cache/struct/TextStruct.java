/*
 * Holds one text value as a ByteString and writes it to field 1 of a Struct only when it is set.
 * setText and getText convert between String and ByteString and map null to null in both
 * directions. parseFrom stores whatever field 1 holds.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeBean;
import com.uc.base.data.core.Struct;

public final class TextStruct extends QuakeBean{

    public TextStruct() {}

    private com.uc.common.serial.quake.ByteString text;
    protected final int structId = 17191909;

    public final void setText(String s) {
        text = s == null ? null : com.uc.common.serial.quake.ByteString.fromString(s);
    }

    public final String getText() {
        return text == null ? null : text.toString();
    }

    @Override
    protected final Struct createStruct() {
         return new Struct("", structId);
    }

    @Override
    protected final boolean serializeTo(Struct pb) {
        if (text != null) {
            pb.setByteString(1, "", text);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct pb) {
        if (pb == null) {
            return true;
        }
        // If pb's id is higher, the next chain is searched for the matching struct. When none is
        // found, the method returns false and leaves text unchanged.
        Struct next = pb;
        if (pb.id > structId) {
            next = pb;
            while (true) {
                next = next.next;
                if (next == null) return false;
                if (next.id == structId) break;
            }
        }
        text = next.getByteString(1);
        return true;
    }

    @Override
    protected final Quake createQuake(int key) {
        switch(typeCategory(key)){
        case 1:
            if (key == structId)
                return new com.uc.cache.struct.TextStruct();
        }
        return null;
    }
}
