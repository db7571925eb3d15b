package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** One record of a sync exchange: the entry id and operation, the server and local ids, the record data and the changed-field flags. */
public final class ItemData extends Quake {
    public int id;
    public int opType;
    public byte[] guid;
    public byte[] luid;
    public byte[] data;
    public byte[] flags;

    @Override
    protected Struct createStruct() {
        return new Struct("ItemData", 5108);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, id);
        struct.set(2, opType);
        struct.set(3, guid);
        struct.set(4, luid);
        struct.set(5, data);
        struct.set(6, flags);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        id = struct.getInt(1);
        opType = struct.getInt(2);
        guid = struct.getBytes(3);
        luid = struct.getBytes(4);
        data = struct.getBytes(5);
        flags = struct.getBytes(6);
        return true;
    }
}
