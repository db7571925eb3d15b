/*
 * Holds a token, a nonce and four ints, startTime, endTime and the private sequence and flags, in
 * QuakeStruct fields 1 to 6. Both methods handle the fields in that order; the ByteStrings are
 * written only when non-null, the ints always, so an unset int goes out as 0.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Session2 extends ProtoMessage {
    public ByteString token;
    public ByteString nonce;
    public int startTime;
    public int endTime;
    /**
     * sequence and flags have no accessor here; within this class their values come only from
     * parseFrom and are used only by serializeTo.
     */
    private int sequence;
    private int flags;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 1);
        struct.addField(4, "", 1, 1);
        struct.addField(5, "", 1, 1);
        struct.addField(6, "", 1, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.token != null) {
            struct.setByteString(1, this.token);
        }
        if (this.nonce != null) {
            struct.setByteString(2, this.nonce);
        }
        struct.setInt(3, this.startTime);
        struct.setInt(4, this.endTime);
        struct.setInt(5, this.sequence);
        struct.setInt(6, this.flags);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.token = struct.getByteString(1);
        this.nonce = struct.getByteString(2);
        this.startTime = struct.getInt(3);
        this.endTime = struct.getInt(4);
        this.sequence = struct.getInt(5);
        this.flags = struct.getInt(6);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Session2();
    }
}
