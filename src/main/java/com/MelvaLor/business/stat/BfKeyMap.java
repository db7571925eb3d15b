/*
 * A fixed lookup table, filled at construction, that renames eight "h_" cache keys to the short
 * "bf" aliases counted by BackForwardCacheStat.
 */
package com.MelvaLor.business.stat;

import java.util.HashMap;

final class BfKeyMap extends HashMap {
    private static final long serialVersionUID = 1L;

    BfKeyMap() {
        put("h_17", "bfa");
        put("h_18", "bfb");
        put("h_1", "bfc");
        put("h_2", "bfd");
        put("h_3", "bfe");
        put("h_4", "bff");
        put("h_153", "bfg");
        put("h_154", "bfh");
    }
}
