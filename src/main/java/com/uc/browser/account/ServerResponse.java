/*
 * Outer protocol message of a server reply, with byte fields code, message and token in slots 1, 3
 * and 4 and a nested LoginResponse in slot 2. serializeTo writes only the fields that are
 * non-null, while parseFrom reads all four back. The login payload therefore travels as
 * ServerResponse.data wrapping LoginResponse, which in turn wraps LoginAccountInfo and BindInfo.
 */
package com.uc.browser.account;

import com.uc.base.data.core.Quake;
import com.uc.common.data.quake.QuakeBytes;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class ServerResponse extends ProtoMessage {
    QuakeBytes code;
    LoginResponse data;
    QuakeBytes message;
    QuakeBytes token;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct =
                new QuakeStruct("",
                        50);
        struct.addField(1, "",
                2, 12);
        struct.addMessageField(2, "",
                1, new LoginResponse());
        struct.addField(3, "",
                1, 12);
        struct.addField(4, "",
                1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (code != null){
            struct.set(1, code);
        }
        if (data != null){
            struct.setMessage(2, "", data);
        }
        if (message != null){
            struct.set(3, message);
        }
        if (token != null){
            struct.set(4, token);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        code = QuakeBytes.fromBytes(struct.getBytes(1));
        // A new LoginResponse is handed to getMessage for slot 2, the same type createStruct
        // registered for that slot.
        data = (LoginResponse) struct.getMessage(2, new LoginResponse());
        message = QuakeBytes.fromBytes(struct.getBytes(3));
        token = QuakeBytes.fromBytes(struct.getBytes(4));
        return true;
    }

    @Override
    protected final Quake createQuake(int id) {
        return new ServerResponse();
    }
}
