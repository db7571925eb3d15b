/*
 * Wraps a play response to and from a QuakeStruct: a nested Article in tag 1, a nested Link in tag
 * 2, a token string in tag 3, and two ints, code and status, in tags 4 and 5. Null references are
 * left out on write, while the ints are always written.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.cache.Article;
import com.uc.cache.Link;
import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoPlayInfo extends ProtoMessage
{
    public Article header;
    public Link payload;
    public ByteString token;
    public int code;
    public int status;

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct =new QuakeStruct("", 50);
        struct.addMessageField(1, "", 2, new Article());
        struct.addMessageField(2, "", 2, new Link());
        struct.addField(3, "", 2, 12);
        struct.addField(4, "", 2, 1);
        struct.addField(5, "", 2, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        if (this.header != null) {
            struct.setMessage(1, "", this.header);
        }
        if (this.payload != null) {
            struct.setMessage(2, "", this.payload);
        }
        if (this.token != null) {
            struct.setByteString(3, this.token);
        }
        // code and status are written even when they are zero.
        struct.setInt(4, this.code);
        struct.setInt(5, this.status);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // Each parse makes new Article and Link objects through serializeFrom, replacing any held
        // from an earlier parse rather than updating them.
        this.header = ((Article)new Article().serializeFrom(struct, 1));
        this.payload = ((Link)new Link().serializeFrom(struct, 2));
        this.token = struct.getByteString(3);
        this.code = struct.getInt(4);
        this.status = struct.getInt(5);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        return new VideoPlayInfo();
    }
}
