/*
 * Holds five ProtoString values and a list of PageKey messages, and maps them to and from a
 * ProtoStruct on fields 1 to 6. serializeTo writes the non-null strings in field order and then
 * appends the keys; parseFrom reassigns all five strings and rebuilds the key list. SiteList
 * carries these as its repeated field 1.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class SiteInfo extends ProtoMessage {
    public ProtoString keyRef;
    public ProtoString titleRef;
    public ProtoString urlRef;
    public ProtoString imageRef;
    public ProtoString summaryRef;
    /**
     * serializeTo casts each element to ProtoMessage, and parseFrom fills the list only with
     * PageKey objects.
     */
    public ArrayList keys = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 1, 12);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 12);
        struct.addField(5, "", 1, 12);
        struct.addMessageField(6, "", 3, new PageKey());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Each string is tested separately, so any subset may be null; a null one leaves its field
        // unset.
        if (this.keyRef != null) {
            struct.setByteString(1, this.keyRef);
        }
        if (this.titleRef != null) {
            struct.setByteString(2, this.titleRef);
        }
        if (this.urlRef != null) {
            struct.setByteString(3, this.urlRef);
        }
        if (this.imageRef != null) {
            struct.setByteString(4, this.imageRef);
        }
        if (this.summaryRef != null) {
            struct.setByteString(5, this.summaryRef);
        }
        // A null keys list writes no field 6 entries instead of throwing.
        if (this.keys != null) {
            Iterator it = this.keys.iterator();
            while (it.hasNext()) {
                struct.addMessage(6, (ProtoMessage) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        this.keyRef = ProtoString.fromBytes(struct.getBytes(1));
        this.titleRef = ProtoString.fromBytes(struct.getBytes(2));
        this.urlRef = ProtoString.fromBytes(struct.getBytes(3));
        this.imageRef = ProtoString.fromBytes(struct.getBytes(4));
        this.summaryRef = ProtoString.fromBytes(struct.getBytes(5));
        // Cleared before refilling so repeated parses do not pile up keys; with two stored keys k
        // is 2 and getMessageAt runs for i = 0 and 1.
        this.keys.clear();
        int k = struct.getCount(6);
        for (int i = 0; i < k; i++) {
            this.keys.add((PageKey) struct.getMessageAt(6, i, new PageKey()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new SiteInfo with null strings and an empty key list.
        return new SiteInfo();
    }
}
