/*
 * Holds two independent lists, SiteInfo messages on field 1 and PageKey messages on field 2, and
 * converts them to and from a ProtoStruct. Each list is written in its own order and read back in
 * full, so the two need not have the same length.
 */
package com.uc.cache;

import com.uc.common.data.proto.ProtoStruct;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class SiteList extends ProtoMessage {
    public ArrayList sites = new ArrayList();
    public ArrayList siteKeys = new ArrayList();

    @Override
    protected final ProtoStruct createStruct() {
        ProtoStruct struct =
                new ProtoStruct("", 50);
        struct.addMessageField(1, "", 3, new SiteInfo());
        struct.addMessageField(2, "", 3, new PageKey());
        return struct;
    }

    @Override
    protected final boolean serializeTo(ProtoStruct struct) {
        // Sites are appended before keys; a null list is skipped, and each element must be a
        // ProtoMessage or the cast throws ClassCastException.
        if (this.sites != null) {
            Iterator it = this.sites.iterator();
            while (it.hasNext()) {
                struct.addMessage(1, (ProtoMessage) it.next());
            }
        }
        if (this.siteKeys != null) {
            Iterator it2 = this.siteKeys.iterator();
            while (it2.hasNext()) {
                struct.addMessage(2, (ProtoMessage) it2.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(ProtoStruct struct) {
        // Both lists are cleared before refilling, each with its own count, so a struct with three
        // sites and one key gives k = 3 and k2 = 1.
        this.sites.clear();
        int k = struct.getCount(1);
        for (int i = 0; i < k; i++) {
            this.sites.add((SiteInfo) struct.getMessageAt(1, i, new SiteInfo()));
        }
        this.siteKeys.clear();
        int k2 = struct.getCount(2);
        for (int i2 = 0; i2 < k2; i2++) {
            this.siteKeys.add((PageKey) struct.getMessageAt(2, i2, new PageKey()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        // Ignores its argument and returns a new SiteList with both lists empty.
        return new SiteList();
    }
}
