/*
 * Holds an account record with an int id and four byte-valued fields, and maps it to and from a
 * struct of numbered fields. createStruct declares fields 1 to 5, serializeTo writes the values
 * into them, and parseFrom reads them back by the same numbers, so the three methods must stay in
 * step.
 */
package com.uc.browser.account;

import com.uc.base.data.core.Quake;
import com.uc.common.data.quake.QuakeBytes;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class LoginAccountInfo extends ProtoMessage {
    int uid;
    QuakeBytes nickname;
    QuakeBytes avatar;
    QuakeBytes email;
    QuakeBytes phone;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct =
                new QuakeStruct(
                        "",
                        50);
        struct.addField(1, "",
                2, 1);
        struct.addField(2, "",
                1, 12);
        struct.addField(3, "",
                1, 12);
        struct.addField(4, "",
                1, 12);
        struct.addField(5, "",
                1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        struct.setInt(1, uid);
        // A null byte field is skipped and leaves its struct field unwritten, while uid is always
        // written.
        if (nickname != null) {
        	struct.set(2, nickname);
        }
        if (avatar != null) {
        	struct.set(3, avatar);
        }
        if (email != null) {
        	struct.set(4, email);
        }
        if (phone != null) {
        	struct.set(5, phone);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        uid = struct.getInt(1);
        // Each field is reassigned from the struct, so any values held before parsing are
        // replaced.
        nickname = QuakeBytes.fromBytes(struct.getBytes(2));
        avatar = QuakeBytes.fromBytes(struct.getBytes(3));
        email = QuakeBytes.fromBytes(struct.getBytes(4));
        phone = QuakeBytes.fromBytes(struct.getBytes(5));
        return true;
    }

    @Override
    protected final Quake createQuake(int id) {
        // The id argument is not used, and each call returns a new instance with its fields unset.
        return new LoginAccountInfo();
    }
}
