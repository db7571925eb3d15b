/*
 * Bundles a list of CountRef entries with one Article, one Link and one ProtoString, and converts
 * them to and from a ProtoStruct on field numbers 1 to 4. serializeTo writes only the non-null
 * members, and parseFrom reads every field back, replacing whatever the instance held before.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoString;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class BundleSet extends ProtoMessage {
    public ArrayList units = new ArrayList();
    public Article meta;
    public Link digest;
    public ProtoString ref;

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 3, new CountRef());
        struct.addMessageField(2, "", 2, new Article());
        struct.addMessageField(3, "", 2, new Link());
        // Declared with the same codes as the other ProtoString fields in this package, matching
        // the setByteString call below.
        struct.addField(4, "", 1, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Units go out in list order before the single fields; a null list is skipped instead of
        // throwing.
        if (this.units != null) {
            Iterator it = this.units.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        // Null members are left unset in the struct, so a missing meta, digest or ref is not an
        // error.
        if (this.meta != null) {
            struct.setMessage(2, "", this.meta);
        }
        if (this.digest != null) {
            struct.setMessage(3, "", this.digest);
        }
        if (this.ref != null) {
            struct.setByteString(4, this.ref);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Cleared before refilling so that parsing twice into one instance does not duplicate
        // units.
        this.units.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.units.add((CountRef) struct.getMessageAt(1, i, new CountRef()));
        }
        // Each nested message is parsed by a fresh Article or Link from its own field number, and
        // the result replaces the old reference.
        this.meta = (Article) new Article().serializeFrom(struct, 2);
        this.digest = (Link) new Link().serializeFrom(struct, 3);
        this.ref = ProtoString.fromBytes(struct.getBytes(4));
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new BundleSet with an empty units list.
        return new BundleSet();
    }
}
