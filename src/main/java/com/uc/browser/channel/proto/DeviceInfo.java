package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** The device a sync request comes from, as encoded texts. */
public final class DeviceInfo extends Quake {
    public byte[] os;
    public byte[] deviceType;
    public byte[] brand;
    public byte[] model;
    public byte[] deviceId;
    public byte[] osVersion;
    public byte[] serial;

    @Override
    protected Struct createStruct() {
        return new Struct("DeviceInfo", 5106);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, os);
        struct.set(2, deviceType);
        struct.set(3, brand);
        struct.set(4, model);
        struct.set(5, deviceId);
        struct.set(6, osVersion);
        struct.set(7, serial);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        os = struct.getBytes(1);
        deviceType = struct.getBytes(2);
        brand = struct.getBytes(3);
        model = struct.getBytes(4);
        deviceId = struct.getBytes(5);
        osVersion = struct.getBytes(6);
        serial = struct.getBytes(7);
        return true;
    }
}
