/*
 * Wraps a list of ParamEntry messages so it can be written to and read from a QuakeStruct under
 * field 1. serializeTo adds each entry as one more message of that field, parseFrom rebuilds the
 * list by count and index, and createStruct supplies the layout with a ParamEntry prototype.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The elements are ParamEntry messages; field 1 declares and reads them with ParamEntry as the element
 * type.
 */
public final class ArticleList extends ProtoMessage {
    public ArrayList<ParamEntry> articles = new ArrayList();

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 3, new ParamEntry());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.articles != null) {
            Iterator it = this.articles.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // Clearing first makes a reparse of a reused instance replace the list instead of
        // appending to it; unlike serializeTo, this step needs the list to be non-null.
        this.articles.clear();
        int n = struct.getCount(1);
        for (int i = 0; i < n; i++) {
            this.articles.add((ParamEntry) struct.getMessage(1, i, new ParamEntry()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new ArticleList();
    }
}
