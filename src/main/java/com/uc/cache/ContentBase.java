/*
 * Holds a list of Tag messages as repeated entries of QuakeStruct field 1: serializeTo adds each
 * Tag, and parseFrom clears the list and reads getCount(1) entries by index. Unlike its siblings
 * the class is not final and serializeTo is public, so a subclass can override these steps.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public class ContentBase extends ProtoMessage {
    public ArrayList<Tag> myVideoTipView = new ArrayList();

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 3, new Tag());
        return struct;
    }

    @Override
    public boolean serializeTo(QuakeStruct struct) {
        if (this.myVideoTipView != null) {
            Iterator it = this.myVideoTipView.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct struct) {
        this.myVideoTipView.clear();
        int n = struct.getCount(1);
        for (int i = 0; i < n; i++) {
            this.myVideoTipView.add((Tag) struct.getMessage(1, i, new Tag()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int tagId) {
        // The tag id is not consulted; this returns a new, empty ContentBase.
        return new ContentBase();
    }
}
