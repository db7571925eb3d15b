package com.uc.browser.stringdata;

import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;
import com.uc.browser.DataResult;

import java.util.ArrayList;

/** A stored list of strings (StringItemData, repeated field 1), newest first as its users keep it. */
public final class StringDataList extends QuakeData {
    public final ArrayList strings = new ArrayList();

    /** Replaces the list with what the stored data holds; false when the data is not such a list. */
    public final boolean parseFrom(DataResult result) {
        return result != null && parseFrom(result.data);
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("StringDataList", 2);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        for (Object item : strings) {
            struct.addItem(1, "strings", (StringItemData) item);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        strings.clear();
        int count = struct.getCount(1);
        for (int i = 0; i < count; i++) {
            Object item = struct.getMessage(1, i, new StringItemData());
            if (item != null) {
                strings.add(item);
            }
        }
        return true;
    }
}
