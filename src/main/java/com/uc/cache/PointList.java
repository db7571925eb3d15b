/*
 * Wraps a list of Point2 messages as repeated entries of QuakeStruct field 1, the same shape as
 * ArticleList and ContentBase. serializeTo skips the list when it is null, and parseFrom clears it
 * and reads getCount(1) entries by index, so the list must be non-null before parsing.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class PointList extends ProtoMessage {
    public ArrayList<Point2> points = new ArrayList();

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 3, new Point2());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.points != null) {
            Iterator it = this.points.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.points.clear();
        int n = struct.getCount(1);
        for (int i = 0; i < n; i++) {
            this.points.add((Point2) struct.getMessage(1, i, new Point2()));
        }
        return true;
    }

    /**
     * The tag id is ignored; the result is always a fresh, empty PointList.
     */
    @Override
    protected final Quake createQuake(int tagId) {
        return new PointList();
    }
}
