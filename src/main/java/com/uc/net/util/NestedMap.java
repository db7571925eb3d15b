/*
 * Two-level map from a key to an inner map from sub-key to value; both levels keep insertion
 * order.
 */
package com.uc.net.util;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NestedMap {
    public Map map = new LinkedHashMap();

    public final Object putNested(Object key, Object subKey, Object value) {
        // Creates the inner map the first time a key is used and returns the sub-key's previous
        // value, or null when there was none.
        Map localMap = (Map) map.get(key);
        Object v = null;
        if (localMap == null) {
            Map newMap = new LinkedHashMap();
            map.put(key, newMap);
            localMap = newMap;
        } else {
            v = localMap.get(subKey);
        }
        localMap.put(subKey, value);
        return v;
    }

    public final Object getNested(Object key, Object subKey) {
        Map localMap = (Map) map.get(key);
        return (localMap == null) ? null : localMap.get(subKey);
    }
}
