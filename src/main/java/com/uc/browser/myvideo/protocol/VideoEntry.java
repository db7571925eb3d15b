/*
 * Carries one video record as a protocol message with two strings, two nested messages and an int
 * status. createStruct registers five fields, serializeTo writes them by id, and parseFrom reads
 * the same ids back, so all three must keep matching ids.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.cache.Article;
import com.uc.cache.Link;

/**
 * status is declared first but travels as field 5. name, url, info and stats use ids 1 to 4.
 */
public final class VideoEntry extends ProtoMessage {
    public int status;
    public QuakeString name;
    public QuakeString url;
    public Article info;
    public Link stats;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Ids 3 and 4 take a new Article and a new Link as prototypes, so a new field must be
        // registered here and also handled in both read and write.
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        struct.addMessageField(3, "", 2, new Article());
        struct.addMessageField(4, "", 2, new Link());
        struct.addField(5, "", 1, 1);
        return struct;
    }

    /**
     * Strings and nested messages are skipped when null.
     */
    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        if (this.name != null) {
            output.setByteString(1, this.name);
        }

        if (this.url != null) {
            output.setByteString(2, this.url);
        }

        if (this.info != null) {
            output.setMessage(3, "", this.info);
        }

        if (this.stats != null) {
            output.setMessage(4, "", this.stats);
        }

        // status is always written, so a zero status is still sent.
        output.setInt(5, this.status);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        this.name = QuakeString.fromBytes(input.getBytes(1));
        this.url = QuakeString.fromBytes(input.getBytes(2));
        // Each parse starts from a new Article and a new Link and assigns the result, so objects
        // held in info and stats before parsing are not passed to the parser.
        this.info = (Article)(new Article()).serializeFrom(input, 3);
        this.stats = (Link)(new Link()).serializeFrom(input, 4);
        this.status = input.getInt(5);
        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        return new VideoEntry();
    }
}
