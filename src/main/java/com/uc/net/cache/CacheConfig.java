/*
 * Holds the flag bits that HashCache reads at construction to pick which shared caches copy its
 * updates.
 */
package com.uc.net.cache;

public final class CacheConfig {
    private static int flags = 3;

    public static int getFlags() {
        return flags;
    }
}
