/*
 * Protocol message for a login reply, with a byte code in slot 1, one nested LoginAccountInfo in
 * slot 2 and a repeated list of BindInfo messages in slot 3. createStruct registers that layout,
 * serializeTo writes only the parts that are present, and parseFrom rebuilds all three.
 * ServerResponse carries this message as its data field.
 */
package com.uc.browser.account;

import com.uc.base.data.core.Quake;
import com.uc.common.data.quake.QuakeBytes;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

public final class LoginResponse extends ProtoMessage {
    QuakeBytes code;
    LoginAccountInfo account;
    /**
     * Raw list whose elements are treated as BindInfo both when written and when read.
     */
    ArrayList accounts = new ArrayList();

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct =
                new QuakeStruct(
                        "",
                        50);
        struct.addField(1, "",
                2, 12);
        struct.addMessageField(2, "",
                2, new LoginAccountInfo());
        struct.addMessageField(3, "",
                3, new BindInfo());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (code != null){
            struct.set(1, code);
        }
        if (account != null){
            struct.setMessage(2, "", account);
        }
        if (accounts != null) {
            // Each element becomes a separate entry of repeated slot 3, and an element of any
            // other type makes this cast throw.
            for (BindInfo item : (ArrayList<BindInfo>) accounts) {
                struct.addMessage(3, item);
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        code = QuakeBytes.fromBytes(struct.getBytes(1));
        account = (LoginAccountInfo) struct.getMessage(2, new LoginAccountInfo());
        // Clearing first stops a reused instance from piling up entries across parses, and a count
        // of zero leaves the list empty.
        accounts.clear();
        int count = struct.getCount(3);
        for (int i = 0; i < count; i++) {
            accounts.add((BindInfo) struct.getMessage(3, i, new BindInfo()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int id) {
        return new LoginResponse();
    }
}
