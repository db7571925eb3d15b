package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** The results of one content of a sync response: per sent entry, and the records the server adds. */
public final class ResponseBody extends Quake {
    public int mode;
    public int flag;
    public ArrayList itemResults = new ArrayList();
    public ArrayList extraItems = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("ResponseBody", 5113);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, mode);
        struct.set(2, flag);
        for (Object o : itemResults) {
            struct.addMessage(3, (ItemResult) o);
        }
        for (Object o : extraItems) {
            struct.addMessage(4, (ExtraItem) o);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        mode = struct.getInt(1);
        flag = struct.getInt(2);
        itemResults.clear();
        for (int i = 0; i < struct.getCount(3); i++) {
            ItemResult item = (ItemResult) struct.getMessage(3, i, new ItemResult());
            if (item == null) {
                return false;
            }
            itemResults.add(item);
        }
        extraItems.clear();
        for (int i = 0; i < struct.getCount(4); i++) {
            ExtraItem item = (ExtraItem) struct.getMessage(4, i, new ExtraItem());
            if (item == null) {
                return false;
            }
            extraItems.add(item);
        }
        return true;
    }
}
