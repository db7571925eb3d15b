/*
 * Serializable string pair. serializeTo writes key to field 1 and value to field 2 of a Struct,
 * skipping either one when it is null, and parseFrom reads both back from the same fields.
 * createQuake uses the id registered at class load to build fresh instances for a matching key.
 */
package com.uc.cache.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeBean;
import com.uc.base.data.core.Struct;

public class KeyValueEntry extends QuakeBean{
    final protected static int structId = registerType(-1077546843, KeyValueEntry.class);
    private static KeyValueEntry defaultInstance = new KeyValueEntry();
    public String key;
    public String value;

    public KeyValueEntry() {
    }

    public static KeyValueEntry getDefault() {
        return defaultInstance;
    }

    @Override
    protected Struct createStruct() {
         return new Struct("", structId);
    }

    @Override
    protected boolean serializeTo(Struct pb) {
        if (key != null) {
            pb.setString(1, "", this.key);
        }
        if (value != null) {
            pb.setString(2, "", this.value);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct pb) {
        if (pb != null) {
            // When pb's id is above structId, the chain of next structs is walked until one
            // carries this type's id, and running off the end fails the parse. A null pb succeeds
            // and leaves both fields unchanged.
            Struct next = pb;
            if (pb.id > structId) {
                next = pb;
                while (true) {
                    next = next.next;
                    if (next == null) return false;
                    if (next.id == structId) break;
                }
            }
            this.key = next.getString(1);
            this.value = next.getString(2);
            return true;
        }
        return true;
    }

    @Override
    protected Quake createQuake(int key) {
        switch(typeCategory(key)){
        case 1:
            if (key == structId)
                return new KeyValueEntry();
            break;
    }
    return null;
    }

    public byte version() {
        return 2;
    }
}
