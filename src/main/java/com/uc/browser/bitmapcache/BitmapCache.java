package com.uc.browser.bitmapcache;

import android.graphics.Bitmap;

/**
 * Interface for bitmap cache.
 * 
 */
public interface BitmapCache
{
    /**
     * Get bitmap from cache by a valid key. Keys are defined and managed
     * by the implementation.
     * 
     * @param key valid key defined in implementation
     * @return corresponding bitmap, or null if failed.
     */
    Bitmap get(String key);
    
    /**
     * Put bitmap to cache with unique key. Putting a cached key again
     * replaces its bitmap.
     * 
     * @param key unique key to recognize bitmap
     * @param bitmap the bitmap to cache
     */
    void put(String key, Bitmap bitmap);
}
