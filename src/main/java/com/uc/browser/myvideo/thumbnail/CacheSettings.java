/*
 * Process-wide holder for the Context, cache directory and memory cache size that ImageLoader
 * fills in. ensureInit throws until a Context has been set.
 */
package com.uc.browser.myvideo.thumbnail;

import android.content.Context;

import java.io.File;

public final class CacheSettings {
    private static CacheSettings instance = null;
    Context context = null;
    File dir = null;
    /**
     * -1 means not yet computed; ImageLoader picks a value on first construction.
     */
    long maxSize = -1;

    private CacheSettings() {
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static CacheSettings getInstance() {
        if (instance == null) {
            instance = new CacheSettings();
        }
        return instance;
    }

    public final boolean ensureInit() {
        if (this.context != null) {
            return true;
        }
        throw new RuntimeException("CacheSetting is not init");
    }
}
