/*
 * Holds an ordered list of PriorityLabel messages under the single repeated id 1. serializeTo adds
 * each label in list order, and parseFrom rebuilds the list by index.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class LabelList extends ProtoMessage {
    /**
     * Starts empty so parseFrom's clear works on a fresh instance.
     */
    public ArrayList<PriorityLabel> labels = new ArrayList();

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Id 1 is registered with a PriorityLabel, the same type parseFrom passes to getMessage
        // and casts each entry to.
        struct.addMessageField(1, "", 3, new PriorityLabel());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        // A null list writes nothing under id 1.
        if (this.labels != null) {
            Iterator it = this.labels.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // Clearing first means parseFrom replaces labels instead of appending. They come back in
        // write order, index 0 to count minus 1.
        this.labels.clear();
        int n = struct.getCount(1);
        for (int i = 0; i < n; i++) {
            this.labels.add((PriorityLabel) struct.getMessage(1, i, new PriorityLabel()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new LabelList();
    }
}
