/*
 * Maps a channel record to and from a QuakeStruct: four text values plus three lists, namely
 * ChunkInfo messages, LinkInfo messages and plain ByteString tags. serializeTo walks ids 1 to 7 in
 * order, writing single values with setByteString and lists one entry per call. parseFrom reads
 * the same ids in the same order and refills each list from its count. title and subtitle are
 * private, so they can only be set by parsing and read back as Strings through their getters.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ids interleave with the lists: title 1, entries 2, subtitle 3, header 4, items 5, footer 6, tags
 * 7. Declaration order differs, so go by the ids.
 */
public final class Channel extends ProtoMessage {
    /**
     * Set only in parseFrom; getTitle and getSubtitle are their only readers.
     */
    private ByteString title;
    private ByteString subtitle;
    public ByteString header;
    public ByteString footer;
    /**
     * The lists start empty, so parseFrom can clear them on a fresh instance. serializeTo still
     * checks for null because these public fields can be reassigned.
     */
    public ArrayList<ChunkInfo> entries = new ArrayList();
    public ArrayList<LinkInfo> items = new ArrayList();
    public ArrayList<ByteString> tags = new ArrayList();

    public final String getTitle() {
        return this.title == null ? null : this.title.toString();
    }

    public final String getSubtitle() {
        return this.subtitle == null ? null : this.subtitle.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        // Only id 1 passes 2 as the third argument. The list ids 2, 5 and 7 pass 3, and the rest
        // pass 1.
        struct.addField(1, "", 2, 12);
        struct.addMessageField(2, "", 3, new ChunkInfo());
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        struct.addMessageField(5, "", 3, new LinkInfo());
        struct.addField(6, "", 1, 12);
        // Id 7 is declared with addField, not addMessageField, because its entries are plain
        // ByteStrings written with addByteString.
        struct.addField(7, "", 3, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.title != null) {
            struct.setByteString(1, this.title);
        }
        // Each entry gets its own addMessage call, in list order. Two entries mean two calls under
        // id 2, while an empty or null list writes nothing.
        if (this.entries != null) {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                struct.addMessage(2, (ProtoMessage) it.next());
            }
        }
        if (this.subtitle != null) {
            struct.setByteString(3, this.subtitle);
        }
        if (this.header != null) {
            struct.setByteString(4, this.header);
        }
        if (this.items != null) {
            Iterator it2 = this.items.iterator();
            while (it2.hasNext()) {
                struct.addMessage(5, (ProtoMessage) it2.next());
            }
        }
        if (this.footer != null) {
            struct.setByteString(6, this.footer);
        }
        if (this.tags != null) {
            Iterator it3 = this.tags.iterator();
            while (it3.hasNext()) {
                struct.addByteString(7, (ByteString) it3.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        // n and i are shared by the items and tags loops, and each for header resets i to 0.
        int n;
        int i;
        this.title = struct.getByteString(1);
        // Each list is cleared before refilling, so a repeated parse replaces rather than appends.
        this.entries.clear();
        int n2 = struct.getCount(2);
        for (i = 0; i < n2; i++) {
            this.entries.add((ChunkInfo) struct.getMessage(2, i, new ChunkInfo()));
        }
        this.subtitle = struct.getByteString(3);
        this.header = struct.getByteString(4);
        this.items.clear();
        n = struct.getCount(5);
        for (i = 0; i < n; i++) {
            this.items.add((LinkInfo) struct.getMessage(5, i, new LinkInfo()));
        }
        this.footer = struct.getByteString(6);
        this.tags.clear();
        n = struct.getCount(7);
        for (i = 0; i < n; i++) {
            // tags entries are plain ByteStrings read by index, not messages.
            this.tags.add(struct.getByteStringAt(7, i));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new Channel();
    }
}
