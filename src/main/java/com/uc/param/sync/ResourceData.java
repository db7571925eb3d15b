package com.uc.param.sync;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.browser.DataResult;

import java.util.ArrayList;

/** The resource servers the app knows ({@link ResourceItem}), as one stored record. */
public final class ResourceData extends ProtoMessage {
    public ArrayList items = new ArrayList();
    /** The same list, under the name the debug page reads it by. */
    public ArrayList resourceItems = items;

    /** Reads the stored record; false when there is none or it doesn't parse. */
    public boolean parseFrom(DataResult result) {
        return result != null && parseFrom(result.data);
    }

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct s = new QuakeStruct("", 50);
        s.addMessageField(1, "", 3, new ResourceItem());
        return s;
    }

    @Override
    protected boolean serializeTo(QuakeStruct s) {
        for (Object item : items) {
            s.addMessage(1, (ResourceItem) item);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct s) {
        items.clear();
        for (int i = 0; i < s.getCount(1); i++) {
            items.add(s.getMessage(1, i, new ResourceItem()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int fieldId) {
        return new ResourceItem();
    }
}
