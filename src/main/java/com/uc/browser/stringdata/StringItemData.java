package com.uc.browser.stringdata;

import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

/** One stored string (a clipboard entry), field 1 of its struct. */
public final class StringItemData extends QuakeData {
    private String string;

    public final String getString() {
        return string;
    }

    public final void setString(String string) {
        this.string = string;
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("StringItemData", 1);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        struct.setString(1, "string", string);
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        string = struct.getString(1);
        return true;
    }
}
