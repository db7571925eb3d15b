/*
 * Maps one x, y pair of ints to and from a QuakeStruct, written by serializeTo and read back by
 * parseFrom under ids 1 and 2.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * Two int coordinates at ids 1 and 2. Both are written every time, so an unset point round-trips
 * as 0, 0.
 */
public final class Point2 extends ProtoMessage {
    public int x;
    public int y;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Both ids pass 2 as the third argument.
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 2, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        struct.setInt(1, this.x);
        struct.setInt(2, this.y);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.x = struct.getInt(1);
        this.y = struct.getInt(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Point2();
    }
}
