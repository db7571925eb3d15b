package com.MelvaLor.Public.Interface;

/** Where a page resource was loaded from; the core hands it by number. */
public enum ResourceLocation {
    NETWORK, APPCACHE, LOCALCACHE, UNKNOWN;

    /** UNKNOWN for a number out of range. */
    public static ResourceLocation fromInt(int value) {
        ResourceLocation[] all = values();
        return value >= 0 && value < all.length ? all[value] : UNKNOWN;
    }
}
