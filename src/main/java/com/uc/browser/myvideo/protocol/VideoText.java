/*
 * Carries four optional strings as a protocol message, with getTitle as its only accessor.
 * createStruct, serializeTo and parseFrom must agree on the ids. Null fields are not written, and
 * each parse reassigns all four.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * Wire ids are title 1, url 2, cover 3 and summary 4, which differs from the declaration order.
 */
public final class VideoText extends ProtoMessage {
    private QuakeString title;
    private QuakeString cover;
    private QuakeString url;
    private QuakeString summary;

    /**
     * Returns null when no title was set or parsed.
     */
    public final String getTitle() {
        return this.title == null ? null : this.title.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addField(3, "", 2, 12);
        // summary on id 4 is registered with different arguments from the first three fields, so
        // keep that difference when editing the field list.
        struct.addField(4, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        if (this.title != null) {
            output.setByteString(1, this.title);
        }

        if (this.url != null) {
            output.setByteString(2, this.url);
        }

        if (this.cover != null) {
            output.setByteString(3, this.cover);
        }

        if (this.summary != null) {
            output.setByteString(4, this.summary);
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        // Parsing assigns all four strings, so an instance reused for a second message keeps no
        // string from the first.
        this.title = QuakeString.fromBytes(input.getBytes(1));
        this.url = QuakeString.fromBytes(input.getBytes(2));
        this.cover = QuakeString.fromBytes(input.getBytes(3));
        this.summary = QuakeString.fromBytes(input.getBytes(4));
        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        // kind is ignored; a new empty instance is returned.
        return new VideoText();
    }
}
