package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** Which bookmark fields a sync entry carries (1 each): the whole set in a task header, the changed ones in an edit. */
public final class BookmarkFlags extends Quake {
    public int order;
    public int title;
    public int path;
    public int url;

    @Override
    protected Struct createStruct() {
        return new Struct("BookmarkFlags", 5101);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, order);
        struct.set(2, title);
        struct.set(3, path);
        struct.set(4, url);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        order = struct.getInt(1);
        title = struct.getInt(2);
        path = struct.getInt(3);
        url = struct.getInt(4);
        return true;
    }
}
