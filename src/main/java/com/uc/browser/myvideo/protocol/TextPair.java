/*
 * Carries a title and a subtitle as a protocol message. createStruct registers the two string
 * fields, serializeTo writes the ones that are set, and parseFrom reads both back by the same ids,
 * so the three methods must keep matching ids.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * Two optional strings, title on id 1 and subtitle on id 2. Null members are left out when
 * writing.
 */
public final class TextPair extends ProtoMessage {
    private QuakeString title;
    private QuakeString subtitle;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        if (this.title != null) {
            output.setByteString(1, this.title);
        }

        if (this.subtitle != null) {
            output.setByteString(2, this.subtitle);
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        // Both fields are reassigned on every parse, so the result of QuakeString.fromBytes for an
        // absent field replaces any earlier value.
        this.title = QuakeString.fromBytes(input.getBytes(1));
        this.subtitle = QuakeString.fromBytes(input.getBytes(2));
        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        // kind is ignored; a new empty instance is returned.
        return new TextPair();
    }
}
