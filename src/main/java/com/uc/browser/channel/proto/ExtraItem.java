package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** A record the server pushes on its own, with its operation and the server's data for it. */
public final class ExtraItem extends Quake {
    public ItemData item;
    public int opType;
    public byte[] serverData;

    @Override
    protected Struct createStruct() {
        return new Struct("ExtraItem", 5107);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, item);
        struct.set(2, opType);
        struct.set(3, serverData);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        item = (ItemData) struct.getMessage(1, new ItemData());
        opType = struct.getInt(2);
        serverData = struct.getBytes(3);
        return true;
    }
}
