package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** A channel (subscribed site) as the sync server stores it. */
public final class ChannelData extends Quake {
    public byte[] name;
    public byte[] url;
    public byte[] iconUrl;
    public byte[] platform;
    public int order;
    public byte[] category;
    public byte[] extension;
    public byte[] luid;
    public byte[] guid;
    public int createTime;

    @Override
    protected Struct createStruct() {
        return new Struct("ChannelData", 5103);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, name);
        struct.set(2, url);
        struct.set(3, iconUrl);
        struct.set(4, platform);
        struct.set(5, order);
        struct.set(6, category);
        struct.set(7, extension);
        struct.set(8, luid);
        struct.set(9, guid);
        struct.set(10, createTime);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        name = struct.getBytes(1);
        url = struct.getBytes(2);
        iconUrl = struct.getBytes(3);
        platform = struct.getBytes(4);
        order = struct.getInt(5);
        category = struct.getBytes(6);
        extension = struct.getBytes(7);
        luid = struct.getBytes(8);
        guid = struct.getBytes(9);
        createTime = struct.getInt(10);
        return true;
    }
}
