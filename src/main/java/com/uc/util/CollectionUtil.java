package com.uc.util;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The number of elements; 0 for null. */
    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
