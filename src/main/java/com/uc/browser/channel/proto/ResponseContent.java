package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** One content of a sync response, answering one task. */
public final class ResponseContent extends Quake {
    public ResponseHead head;
    public ResponseBody body;

    @Override
    protected Struct createStruct() {
        return new Struct("ResponseContent", 5114);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, head);
        struct.set(2, body);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        head = (ResponseHead) struct.getMessage(1, new ResponseHead());
        body = (ResponseBody) struct.getMessage(2, new ResponseBody());
        return true;
    }
}
