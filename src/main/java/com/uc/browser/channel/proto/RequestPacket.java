package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** A sync request: its head and one content per task. */
public final class RequestPacket extends Quake {
    public RequestHead head;
    public ArrayList contents = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("RequestPacket", 5112);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, head);
        for (Object o : contents) {
            struct.addMessage(2, (RequestContent) o);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        head = (RequestHead) struct.getMessage(1, new RequestHead());
        contents.clear();
        for (int i = 0; i < struct.getCount(2); i++) {
            RequestContent item = (RequestContent) struct.getMessage(2, i, new RequestContent());
            if (item == null) {
                return false;
            }
            contents.add(item);
        }
        return true;
    }
}
