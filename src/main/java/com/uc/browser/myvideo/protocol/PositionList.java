/*
 * Protocol message carrying a repeated list of VideoSegment2 entries in field 1. createStruct
 * declares that field with a VideoSegment2 prototype, serializeTo adds each list element as a
 * message, and parseFrom rebuilds the list from the struct.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;
import java.util.Iterator;

public final class PositionList extends ProtoMessage {
    public ArrayList positions = new ArrayList();

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 3, new VideoSegment2());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        // A null positions list is written as no entries instead of failing.
        if (this.positions != null) {
            Iterator iterator = this.positions.iterator();

            while(iterator.hasNext()) {
                VideoSegment2 object = (VideoSegment2)iterator.next();
                output.addMessage(1, object);
            }
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        // Clearing first makes a reparse replace the list rather than append to it.
        this.positions.clear();

        int size = input.getCount(1);
        for(int i = 0; i < size; ++i) {
            this.positions.add((VideoSegment2)input.getMessage(1, i, new VideoSegment2()));
        }

        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        return new PositionList();
    }
}
