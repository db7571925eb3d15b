/*
 * Carries sender and receiver text, a raw byte payload and a private checksum in QuakeStruct
 * fields 1 to 4, each written only when non-null and each overwritten on parse.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Ticket extends ProtoMessage {
    public ByteString sender;
    public ByteString receiver;
    /**
     * Declared before payload but mapped to field 4, while payload is field 3; the field id, not
     * declaration order, decides where each value lands.
     */
    private ByteString checksum;
    public byte[] payload;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 13);
        struct.addField(4, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.sender != null) {
            struct.setByteString(1, this.sender);
        }
        if (this.receiver != null) {
            struct.setByteString(2, this.receiver);
        }
        if (this.payload != null) {
            struct.setBytes(3, this.payload);
        }
        if (this.checksum != null) {
            struct.setByteString(4, this.checksum);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.sender = struct.getByteString(1);
        this.receiver = struct.getByteString(2);
        // Each getter matches the setter serializeTo used for that id: getBytes for the payload,
        // getByteString for the text fields.
        this.payload = struct.getBytes(3);
        this.checksum = struct.getByteString(4);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Ticket();
    }
}
