package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** The entries of one task's content in a sync request. */
public final class ContentBody extends Quake {
    public int retryCount;
    public int state;
    public ArrayList entries = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("ContentBody", 5104);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, retryCount);
        struct.set(2, state);
        for (Object o : entries) {
            struct.addMessage(3, (ItemData) o);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        retryCount = struct.getInt(1);
        state = struct.getInt(2);
        entries.clear();
        for (int i = 0; i < struct.getCount(3); i++) {
            ItemData item = (ItemData) struct.getMessage(3, i, new ItemData());
            if (item == null) {
                return false;
            }
            entries.add(item);
        }
        return true;
    }
}
