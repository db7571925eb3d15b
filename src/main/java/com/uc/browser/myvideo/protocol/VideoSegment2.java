/*
 * Protocol message for one segment: the ints index, startTime and length plus the optional byte
 * strings title and cover. It is the element type of PositionList's repeated field.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoSegment2 extends ProtoMessage {
    private int index;
    private int length;
    private QuakeString title;
    private int startTime;
    private QuakeString cover;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 1, 1);
        struct.addField(3, "", 2, 1);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        // Field numbers do not follow declaration order: startTime goes to field 2 and length to
        // field 3, and parseFrom reads them back the same way; swapping them in only one method
        // would silently exchange the two values.
        output.setInt(1, this.index);
        output.setInt(2, this.startTime);
        output.setInt(3, this.length);
        // A null title or cover is skipped, leaving field 4 or 5 absent.
        if (this.title != null) {
            output.setByteString(4, this.title);
        }

        if (this.cover != null) {
            output.setByteString(5, this.cover);
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        this.index = input.getInt(1);
        this.startTime = input.getInt(2);
        this.length = input.getInt(3);
        this.title = QuakeString.fromBytes(input.getBytes(4));
        this.cover = QuakeString.fromBytes(input.getBytes(5));
        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        return new VideoSegment2();
    }
}
