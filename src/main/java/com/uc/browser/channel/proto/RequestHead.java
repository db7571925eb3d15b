package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** The head of a sync request: the user's token, the mode, the device and an extension text. */
public final class RequestHead extends Quake {
    public byte[] token;
    public int requestMode;
    public DeviceInfo deviceInfo;
    public byte[] extension;

    @Override
    protected Struct createStruct() {
        return new Struct("RequestHead", 5111);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, token);
        struct.set(2, requestMode);
        struct.set(3, deviceInfo);
        struct.set(4, extension);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        token = struct.getBytes(1);
        requestMode = struct.getInt(2);
        deviceInfo = (DeviceInfo) struct.getMessage(3, new DeviceInfo());
        extension = struct.getBytes(4);
        return true;
    }
}
