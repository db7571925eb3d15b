/*
 * Exposes the parent's parallel key and value lists as a HashMap. serializeTo refills both lists
 * from the map before the parent writes them, and parseFrom moves the parsed pairs into the map
 * and then empties the lists.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Struct;
import com.uc.util.assistant.UCAssert;

import java.util.HashMap;
import java.util.Iterator;

public final class MapBackedStruct extends StringListStruct
{
    public OwnedHashMap map = new OwnedHashMap(this, (byte) 0);

    public MapBackedStruct() {
    }

    public final Object clone() {
        return copy();
    }

    public final MapBackedStruct copy() {
        MapBackedStruct b = new MapBackedStruct();
        // HashMap.clone is shallow, so the copy gets its own map but shares the key and value
        // objects.
        b.map.putAll((HashMap) map.clone());
        return b;
    }

    protected final boolean serializeTo(Struct pb) {
        keys.clear();
        values.clear();
        for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }

        return super.serializeTo(pb);
    }

    protected final boolean parseFrom(Struct pb) {
        boolean success = false;
        success = super.parseFrom(pb);

        if (success) {
            if (keys.size() != values.size()) {
                UCAssert.fail("BeanMapQuickSS parse error");
                success = false;
            } else {
                for (int i = 0, s = keys.size(); i < s; i++) {
                    // The map is not cleared first, so existing keys stay, and a parsed duplicate
                    // key overwrites the earlier value.
                    map.put(keys.get(i), values.get(i));
                }
                keys.clear();
                values.clear();
            }
        }

        return success;
    }
}
