/*
 * A protocol message holding a list of AdItem entries, a status int and an optional byte payload.
 * serializeTo and parseFrom map these to fields 1, 2 and 3 of a Struct whose layout createStruct
 * declares. createQuake supplies fresh instances.
 */
package com.uc.browser.homepage;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomePageAdResponse extends ProtoMessage {

    public HomePageAdResponse() {
        items = new ArrayList<>();
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        if (items != null) {
            Iterator item = items.iterator();
            while (item.hasNext()) {
                AdItem adItem = (AdItem) item.next();
                struct.addStruct(1, adItem);
            }
        }
        struct.setInt(2, status);
        // A null payload is left out of the struct rather than written.
        if (payload != null) {
            struct.setBytes(3, payload);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        // Clearing first means that parsing into a reused instance replaces the item list instead
        // of appending to it.
        items.clear();
        int count = struct.size(1);
        for (int i = 0; i < count; ++i) {
            AdItem item = (AdItem) struct.getStruct(1, i, new AdItem());
            items.add(item);
        }
        status = struct.getInt(2);
        payload = struct.getBytes(3);
        return true;
    }

    @Override
    protected final Struct createStruct() {
        Struct struct = new Struct("", 50);
        struct.addStructField(1, "", 3, new AdItem());
        struct.addField(2, "", 1, 1);
        struct.addField(3, "", 1, 13);
        return struct;
    }

    @Override
    protected final Quake createQuake(int seed) {
        // The seed is ignored; each call returns a new, empty response.
        return new HomePageAdResponse();
    }

    ArrayList items;
    private int status;
    private byte[] payload;
}
