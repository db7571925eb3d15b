package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

/** A sync response: one content per task that was sent. */
public final class ResponsePacket extends Quake {
    public ArrayList contents = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("ResponsePacket", 5116);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object o : contents) {
            struct.addMessage(1, (ResponseContent) o);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        contents.clear();
        for (int i = 0; i < struct.getCount(1); i++) {
            ResponseContent item = (ResponseContent) struct.getMessage(1, i, new ResponseContent());
            if (item == null) {
                return false;
            }
            contents.add(item);
        }
        return true;
    }
}
