/*
 * Carries a url and two private text values, caption and description, as ByteStrings under
 * QuakeStruct fields 1, 2 and 3. Each is written only when non-null and read back directly; within
 * this class the private values are set only by parseFrom and exposed only as Strings through the
 * getters.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class ParamEntry extends ProtoMessage {
    public ByteString url;
    private ByteString caption;
    private ByteString description;

    /**
     * Returns null when no caption is held; otherwise the ByteString's toString form.
     */
    public final String getCaption() {
        return this.caption == null ? null : this.caption.toString();
    }

    public final String getDescription() {
        return this.description == null ? null : this.description.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.url != null) {
            struct.setByteString(1, this.url);
        }
        if (this.caption != null) {
            struct.setByteString(2, this.caption);
        }
        if (this.description != null) {
            struct.setByteString(3, this.description);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // All three are overwritten on each parse, so any earlier value is replaced by whatever
        // getByteString returns for that field.
        this.url = struct.getByteString(1);
        this.caption = struct.getByteString(2);
        this.description = struct.getByteString(3);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new ParamEntry();
    }
}
