/*
 * Describes where a named cache lives on disk and maps keys to file names. The cache directory is
 * a child named after the cache inside a base directory. The class also carries size and age
 * limits.
 */
package com.uc.browser.myvideo.thumbnail;

import com.uc.util.text.StringUtils2;

import java.io.File;

public final class CacheConfig {
    protected String name = null;
    protected File dir = null;
    protected File cacheDir = null;
    protected long maxSize;
    protected long maxAge;
    protected long expireTime;

    private CacheConfig(String str, File file, byte b) {
        this.name = null;
        this.dir = null;
        this.cacheDir = null;
        // The defaults are 10 MiB, and three days in milliseconds (259200 s × 1000). expireTime
        // starts unbounded.
        this.maxSize = 10485760;
        this.maxAge = 259200 * 1000;
        this.expireTime = Long.MAX_VALUE;
        this.name = str;
        this.dir = file;
        // With a null base directory, cacheDir stays null and getDir returns null.
        if (this.dir != null) {
            this.cacheDir = new File(this.dir, this.name);
        }
    }

    public CacheConfig(String str, File file) {
        this(str, file, (byte) 0);
    }

    /**
     * An empty key yields null; otherwise a key "abc" becomes "abc.jpeg".
     */
    static String fileNameFor(String str) {
        return !StringUtils2.isEmpty(str) ? str + ".jpeg" : null;
    }

    public final File getDir() {
        // Creates the directory on demand at every call. The mkdirs result is ignored, so callers
        // still check exists() themselves.
        if (!(this.cacheDir == null || this.cacheDir.exists())) {
            this.cacheDir.mkdirs();
        }
        return this.cacheDir;
    }
}
