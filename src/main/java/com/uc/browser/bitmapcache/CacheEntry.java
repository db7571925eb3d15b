package com.uc.browser.bitmapcache;

import android.graphics.Bitmap;

/**
 * An entry stored in LruBitmapCache instances.
 * 
 */
final class CacheEntry
{

    /* key to get this entry */
    String key;

    /* actually cached bitmap */
    Bitmap bitmap;

    /* keep reference on outside instance */
    final LruBitmapCache cache;

    /**
     * Constructor.
     * 
     * @param key the key
     * @param bitmap the bitmap
     */
    public CacheEntry(LruBitmapCache cache, String key, Bitmap bitmap)
    {
        // Keeps a reference to the owning cache. Key and bitmap stay mutable so put can replace
        // the bitmap in place.
        this.cache = cache;
        this.key = key;
        this.bitmap = bitmap;
    }
}
