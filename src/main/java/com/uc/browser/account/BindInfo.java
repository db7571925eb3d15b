/*
 * Protocol message carrying one optional byte field, ticket, in slot 1 of its struct: createStruct
 * declares that slot, serializeTo and parseFrom move ticket in and out of it, and createQuake
 * returns a fresh instance. LoginResponse holds a repeated list of these.
 */
package com.uc.browser.account;

import com.uc.base.data.core.Quake;
import com.uc.common.data.quake.QuakeBytes;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class BindInfo extends ProtoMessage {
    QuakeBytes ticket;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct =
                new QuakeStruct(
                        "",
                        50);
        struct.addField(1, "",
                2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        // A null ticket leaves slot 1 unwritten instead of writing an empty value.
        if (ticket != null) {
            struct.set(1, ticket);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        ticket = QuakeBytes.fromBytes(struct.getBytes(1));
        return true;
    }

    @Override
    protected final Quake createQuake(int id) {
        return new BindInfo();
    }
}
