package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.ItemData;

/**
 * One entry of a sync request: a record and the operation sent for it (0 add, 2 modify, 3 delete,
 * 4 update, 5 replace). Its id, unique in the process, is how the server's result finds it again.
 */
public final class SyncEntry {
    private static int nextId = 0;

    public final int id;
    public final int opType;
    public String guid;
    public String luid;
    public byte[] data;
    public byte[] flags;
    public BaseRecord record;

    public SyncEntry(int opType) {
        synchronized (SyncEntry.class) {
            this.id = ++nextId;
        }
        this.opType = opType;
    }

    public final ItemData toItemData() {
        ItemData item = new ItemData();
        item.id = id;
        item.opType = opType;
        item.guid = FingerprintUtil.encodeText(guid);
        item.luid = FingerprintUtil.encodeText(luid);
        item.data = data;
        item.flags = flags;
        return item;
    }
}
