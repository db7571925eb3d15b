package com.uc.param.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.browser.DataResult;

import java.util.ArrayList;

/** The server parameters as one record: its items (field 1, repeated). */
public final class UcParamList extends ProtoMessage {
    public ArrayList<UcParamItem> items = new ArrayList<>();

    /** Reads the list from a stored record; false when there is none or it doesn't parse. */
    public boolean parseFrom(DataResult result) {
        return result != null && parseFrom(result.data);
    }

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 3, new UcParamItem());
        return struct;
    }

    @Override
    protected boolean serializeTo(QuakeStruct struct) {
        for (UcParamItem item : items) {
            struct.addMessage(1, item);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct struct) {
        items.clear();
        for (int i = 0; i < struct.getCount(1); i++) {
            UcParamItem item = (UcParamItem) struct.getMessage(1, i, new UcParamItem());
            if (item == null) {
                return false;
            }
            items.add(item);
        }
        return true;
    }

    @Override
    protected Quake createQuake(int fieldId) {
        return new UcParamItem();
    }
}
