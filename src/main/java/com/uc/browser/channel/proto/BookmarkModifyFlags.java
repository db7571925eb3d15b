package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** The bookmark fields the server marks as changed (1 each); the ids are BookmarkFlags', the parent being the path. */
public final class BookmarkModifyFlags extends Quake {
    public int titleFlag;
    public int parentFlag;
    public int urlFlag;

    @Override
    protected Struct createStruct() {
        return new Struct("BookmarkModifyFlags", 5102);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(2, titleFlag);
        struct.set(3, parentFlag);
        struct.set(4, urlFlag);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        titleFlag = struct.getInt(2);
        parentFlag = struct.getInt(3);
        urlFlag = struct.getInt(4);
        return true;
    }
}
