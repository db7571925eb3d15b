package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** The server's answer for one sent entry: its id, a result code and the records it hands back. */
public final class ItemResult extends Quake {
    public int id;
    public int resultCode;
    public ArrayList items = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("ItemResult", 5109);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, id);
        struct.set(2, resultCode);
        for (Object o : items) {
            struct.addMessage(3, (ItemData) o);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        id = struct.getInt(1);
        resultCode = struct.getInt(2);
        items.clear();
        for (int i = 0; i < struct.getCount(3); i++) {
            ItemData item = (ItemData) struct.getMessage(3, i, new ItemData());
            if (item == null) {
                return false;
            }
            items.add(item);
        }
        return true;
    }
}
