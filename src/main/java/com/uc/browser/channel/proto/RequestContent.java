package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** One task of a sync request: its head and its entries. */
public final class RequestContent extends Quake {
    public ContentHead head;
    public ContentBody body;

    @Override
    protected Struct createStruct() {
        return new Struct("RequestContent", 5110);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, head);
        struct.set(2, body);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        head = (ContentHead) struct.getMessage(1, new ContentHead());
        body = (ContentBody) struct.getMessage(2, new ContentBody());
        return true;
    }
}
