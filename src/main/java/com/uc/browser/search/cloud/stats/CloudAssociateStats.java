package com.uc.browser.search.cloud.stats;

import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;
import com.uc.browser.DataStore;
import com.uc.browser.bitmapcache.FileUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Counts of the cloud search suggestions taken, by kind, kept under "stat"/"cloudAssociate". The
 * stats upload sends getStatsString and, once sent, clears the map and saves it.
 */
public final class CloudAssociateStats {
    private static CloudAssociateStats instance;
    public final Data data = new Data();
    public final DataStore storage = DataStore.forUserDir();

    /** The counts: repeated field 1, each entry a "key:count" text. */
    public static final class Data extends QuakeData {
        public final HashMap map = new HashMap();

        @Override
        protected final Struct createStruct() {
            return new Struct("CloudAssociate", 1);
        }

        @Override
        protected final boolean serializeTo(Struct struct) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                struct.addString(1, e.getKey() + ":" + e.getValue());
            }
            return true;
        }

        @Override
        protected final boolean parseFrom(Struct struct) {
            map.clear();
            for (int i = 0; i < struct.getCount(1); i++) {
                String entry = struct.getStringAt(1, i);
                int cut = entry == null ? -1 : entry.lastIndexOf(':');
                if (cut > 0) {
                    map.put(entry.substring(0, cut), entry.substring(cut + 1));
                }
            }
            return true;
        }
    }

    private CloudAssociateStats() {
    }

    public static synchronized CloudAssociateStats getInstance() {
        if (instance == null) {
            instance = new CloudAssociateStats();
            instance.storage.readInto("stat", "cloudAssociate", false, instance.data);
        }
        return instance;
    }

    /** "key:count" entries joined by ";". */
    public final String getStatsString() {
        return FileUtils.joinMap(data.map, ";", ":");
    }
}
