/*
 * Static per-class cache of reflected Field objects. Instances hold no state, and the byte
 * constructor only delegates.
 */
package com.MelvaLor.webkit.helper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

final class FieldCache
{
    private static Map fieldMap;

    static {
        FieldCache.fieldMap = new HashMap();
    }

    private FieldCache() {
    }

    FieldCache(final byte b) {
        this();
    }

    public static Field getCachedField(final Class clazz) {
        // containsKey plus get returns null both for an absent class and for a class stored with a
        // null field.
        if (FieldCache.fieldMap.containsKey(clazz)) {
            return (Field)FieldCache.fieldMap.get(clazz);
        }
        return null;
    }

    public static void putCachedField(final Class clazz, final Field field) {
        FieldCache.fieldMap.put(clazz, field);
    }
}
