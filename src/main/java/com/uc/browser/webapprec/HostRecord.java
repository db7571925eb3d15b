/*
 * Stores per-host recommendation state: host, time stamp and visit count, kept as fields 1, 2 and
 * 3 of a struct with a fixed id.
 */
package com.uc.browser.webapprec;

import com.uc.base.data.struct.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.struct.StructModel;

public final class HostRecord extends StructModel {
    EncodedString host;
    long lastVisitTime;
    byte visitCount;
    protected final int structId;

    public HostRecord() {
        this.structId = 28048832;
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        // A null host is left out; the other two fields are always written.
        if(this.host != null) {
            struct.setByteString(1, "", this.host);
        }

        struct.setLong(2, "", this.lastVisitTime);
        struct.setByte(3, "", this.visitCount);
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        boolean flag = true;
        // A null struct counts as success and leaves the fields unchanged.
        if(struct == null) {
            return flag;
        }

        int structId = this.structId;
        // The next chain is searched for this id only when the first id is higher; reaching its
        // end returns false with nothing read.
        if(struct.id > structId) do {
            struct = struct.next;
            if(struct == null) {
                return false;
            }
        }
        while(struct.id != structId);
        this.host = EncodedString.fromBytes(struct.getBytes(1));
        this.lastVisitTime = struct.getLong(2);
        this.visitCount = struct.getByte(3);
        return flag;
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.structId);
    }

    @Override
    protected final Quake createQuake(int structId) {
        HostRecord result = null;
        // Returns a new record only for this type's own id in category 1; any other id gives null.
        switch(typeCategory(structId)) {
            case 1:{
                if(structId == this.structId) {
                    result = new HostRecord();
                }

                break;
            }
        }

        return result;
    }
}
