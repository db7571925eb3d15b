package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** The head of one task's content in a sync request. */
public final class ContentHead extends Quake {
    public byte[] name;
    public int type;
    public int pendingCount;
    public int errorCode;
    public int localKey;
    public ArrayList pendingItems = new ArrayList();
    public byte[] header;
    public int priority;
    public int flags;
    public int version;

    @Override
    protected Struct createStruct() {
        return new Struct("ContentHead", 5105);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, name);
        struct.set(2, type);
        struct.set(3, pendingCount);
        struct.set(4, errorCode);
        struct.set(5, localKey);
        for (Object o : pendingItems) {
            struct.addBytes(6, (byte[]) o);
        }
        struct.set(7, header);
        struct.set(8, priority);
        struct.set(9, flags);
        struct.set(10, version);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        name = struct.getBytes(1);
        type = struct.getInt(2);
        pendingCount = struct.getInt(3);
        errorCode = struct.getInt(4);
        localKey = struct.getInt(5);
        pendingItems.clear();
        for (int i = 0; i < struct.getCount(6); i++) {
            pendingItems.add(struct.getBytesAt(6, i));
        }
        header = struct.getBytes(7);
        priority = struct.getInt(8);
        flags = struct.getInt(9);
        version = struct.getInt(10);
        return true;
    }
}
