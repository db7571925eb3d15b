/*
 * Composes a record from nested messages (Article, Link, Session2, Range2), two Tag lists, two
 * ints and two byte strings, mapped to QuakeStruct fields 1 through 10. createStruct declares each
 * field, with a prototype for nested types, and serializeTo writes them in field order while
 * parseFrom reads them back in the same order. Nested messages and byte strings are written only
 * when non-null, while status and type are always written.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class Feed extends ProtoMessage {
    public Article article;
    public Link link;
    public ByteString text;
    public ArrayList<Tag> tags = new ArrayList();
    public int status;
    public ArrayList<Tag> moreTags = new ArrayList();
    public Session2 session;
    public Range2 range;
    public int type;
    public ByteString extra;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addMessageField(1, "", 1, new Article());
        struct.addMessageField(2, "", 1, new Link());
        struct.addField(3, "", 1, 12);
        struct.addMessageField(4, "", 3, new Tag());
        struct.addField(5, "", 1, 1);
        struct.addMessageField(6, "", 3, new Tag());
        struct.addMessageField(7, "", 1, new Session2());
        struct.addMessageField(8, "", 1, new Range2());
        struct.addField(9, "", 1, 1);
        struct.addField(10, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.article != null) {
            struct.setMessage(1, "", this.article);
        }
        if (this.link != null) {
            struct.setMessage(2, "", this.link);
        }
        if (this.text != null) {
            struct.setByteString(3, this.text);
        }
        // Each Tag becomes one more entry of field 4; a list of three tags adds three entries,
        // which parseFrom reads back as indexes 0, 1 and 2.
        if (this.tags != null) {
            Iterator it = this.tags.iterator();
            while (it.hasNext()) {
                struct.addMessage(4, (ProtoMessage) it.next());
            }
        }
        // Ints are written unconditionally, so an unset status goes out as 0.
        struct.setInt(5, this.status);
        if (this.moreTags != null) {
            Iterator it2 = this.moreTags.iterator();
            while (it2.hasNext()) {
                struct.addMessage(6, (ProtoMessage) it2.next());
            }
        }
        if (this.session != null) {
            struct.setMessage(7, "", this.session);
        }
        if (this.range != null) {
            struct.setMessage(8, "", this.range);
        }
        struct.setInt(9, this.type);
        if (this.extra != null) {
            struct.setByteString(10, this.extra);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        int i = 0;
        // Nested messages are decoded into fresh instances through serializeFrom with their field
        // id, and the returned value is cast back to the field's type.
        this.article = (Article) new Article().serializeFrom(struct, 1);
        this.link = (Link) new Link().serializeFrom(struct, 2);
        this.text = struct.getByteString(3);
        // Both lists are cleared before refilling so a reused Feed does not keep tags from an
        // earlier parse.
        this.tags.clear();
        int n = struct.getCount(4);
        for (int i2 = 0; i2 < n; i2++) {
            this.tags.add((Tag) struct.getMessage(4, i2, new Tag()));
        }
        this.status = struct.getInt(5);
        this.moreTags.clear();
        int n2 = struct.getCount(6);
        // The counter i declared at the top of the method serves only this second loop, over field
        // 6.
        while (i < n2) {
            this.moreTags.add((Tag) struct.getMessage(6, i, new Tag()));
            i++;
        }
        this.session = (Session2) new Session2().serializeFrom(struct, 7);
        this.range = (Range2) new Range2().serializeFrom(struct, 8);
        this.type = struct.getInt(9);
        this.extra = struct.getByteString(10);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Feed();
    }
}
