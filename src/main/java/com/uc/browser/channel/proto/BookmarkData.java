package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** A bookmark as the sync server stores it: encoded texts and its flags, kind and order. */
public final class BookmarkData extends Quake {
    public byte[] platform;
    public byte[] path;
    public byte[] title;
    public byte[] url;
    public int folderFlag;
    public int flags;
    public int kind;
    public byte[] extraInfo;
    public int order;

    @Override
    protected Struct createStruct() {
        return new Struct("BookmarkData", 5100);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, platform);
        struct.set(2, path);
        struct.set(3, title);
        struct.set(4, url);
        struct.set(5, folderFlag);
        struct.set(6, flags);
        struct.set(7, kind);
        struct.set(8, extraInfo);
        struct.set(9, order);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        platform = struct.getBytes(1);
        path = struct.getBytes(2);
        title = struct.getBytes(3);
        url = struct.getBytes(4);
        folderFlag = struct.getInt(5);
        flags = struct.getInt(6);
        kind = struct.getInt(7);
        extraInfo = struct.getBytes(8);
        order = struct.getInt(9);
        return true;
    }
}
