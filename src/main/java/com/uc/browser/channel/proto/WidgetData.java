package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** A launcher widget as the sync server stores it. */
public final class WidgetData extends Quake {
    public int type;
    public byte[] title;
    public byte[] url;
    public byte[] platform;
    public byte[] extraInfo;
    public byte[] iconUrl;
    public int order;
    public int style;
    public byte[] groupName;
    public byte[] summary;
    public byte[] attributes;

    @Override
    protected Struct createStruct() {
        return new Struct("WidgetData", 5117);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, type);
        struct.set(2, title);
        struct.set(3, url);
        struct.set(4, platform);
        struct.set(5, extraInfo);
        struct.set(6, iconUrl);
        struct.set(7, order);
        struct.set(8, style);
        struct.set(9, groupName);
        struct.set(10, summary);
        struct.set(11, attributes);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        type = struct.getInt(1);
        title = struct.getBytes(2);
        url = struct.getBytes(3);
        platform = struct.getBytes(4);
        extraInfo = struct.getBytes(5);
        iconUrl = struct.getBytes(6);
        order = struct.getInt(7);
        style = struct.getInt(8);
        groupName = struct.getBytes(9);
        summary = struct.getBytes(10);
        attributes = struct.getBytes(11);
        return true;
    }
}
