/*
 * Pairs an int priority with a text label in QuakeStruct fields 1 and 2; the priority is always
 * written, the label only when non-null.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class PriorityLabel extends ProtoMessage {
    /**
     * No accessor exposes it; within this class only parseFrom sets it and only serializeTo reads
     * it.
     */
    private int priority;
    private ByteString label;

    /**
     * Null when no label is held; otherwise the ByteString's toString form.
     */
    public final String getLabel() {
        return this.label == null ? null : this.label.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        struct.setInt(1, this.priority);
        if (this.label != null) {
            struct.setByteString(2, this.label);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.priority = struct.getInt(1);
        this.label = struct.getByteString(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new PriorityLabel();
    }
}
