package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** The head of one content of a sync response. */
public final class ResponseHead extends Quake {
    public int resultCode;
    public int type;
    public int version;
    public int serverTime;
    public byte[] token;
    public byte[] signature;

    @Override
    protected Struct createStruct() {
        return new Struct("ResponseHead", 5115);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, resultCode);
        struct.set(2, type);
        struct.set(3, version);
        struct.set(4, serverTime);
        struct.set(5, token);
        struct.set(6, signature);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        resultCode = struct.getInt(1);
        type = struct.getInt(2);
        version = struct.getInt(3);
        serverTime = struct.getInt(4);
        token = struct.getBytes(5);
        signature = struct.getBytes(6);
        return true;
    }
}
