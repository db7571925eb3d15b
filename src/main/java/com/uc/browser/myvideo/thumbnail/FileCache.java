/*
 * Maps a URL to a jpeg file in a named on-disk cache directory, using the MD5 hex of the URL as
 * the key. On a miss it can ask its decoder to generate the thumbnail. getFile is the single entry
 * point: it checks the directory and returns the existing file or null. It also remembers which
 * URLs were already handed to the decoder, so each URL is requested once per instance.
 */
package com.uc.browser.myvideo.thumbnail;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.HexDigestUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class FileCache {
    private String name = null;
    private boolean loaded = true;
    private CacheMarker marker = null;
    private boolean ready = true;
    private LoadRecord records = null;
    private CacheConfig config = null;
    private BitmapDecoder decoder = null;
    /**
     * URLs already passed to the decoder; a later miss for one of them does not trigger generation
     * again.
     */
    private ArrayList requested = new ArrayList();

    public FileCache(String name, File dir, BitmapDecoder decoder) {
        this.name = name;
        this.loaded = false;
        this.ready = false;
        this.config = new CacheConfig(name, dir);
        BitmapDecoder last = this.decoder;
        this.decoder = decoder;
        if (last != null && !last.equals(this.decoder)) {
            this.requested.clear();
        }
    }

    /**
     * Returns null if hashing throws, after reporting the error; getFile then finds the key empty
     * and reports no file.
     */
    private static String encodeKey(String str) {
        String res = null;
        try {
            res = HexDigestUtil.md5Hex(str);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        return res;
    }

    /**
     * With isCache false, the call is a pure lookup, as ImageLoader.load does first. With it true,
     * a miss may also start generation. An empty URL or a missing decoder returns null at once.
     */
    public final File getFile(String url, boolean isCache) {
        File f = null;
        if (!StringUtils2.isEmpty(url) && this.decoder != null) {
            String key = encodeKey(url);
            CacheConfig prop = this.config;
            boolean exists = false;
            // getDir may create the directory as a side effect, so a first lookup still passes
            // this check when creation succeeds.
            if (!StringUtils2.isEmpty(key) && prop.getDir() != null && prop.getDir().exists()) {
                String path = CacheConfig.fileNameFor(key);
                exists = new File(prop.getDir(), path).exists();
            }
            // A hit is returned as a new File for the same path; on a miss f stays null.
            if (exists) {
                String path2 = CacheConfig.fileNameFor(key);
                f = new File(prop.getDir(), path2);
            }
            // Ask the decoder to generate the file only once per url
            if (isCache && (f == null || !f.exists()) && !StringUtils2.isEmpty(url) && this.decoder != null && !this.requested.contains(url)) {
                encodeKey(url);
                // The returned Bitmap is discarded. The call runs on whichever thread calls
                // getFile, which is the worker looper when FetchTask is the caller.
                this.decoder.decode(url);
                // Recorded even if generation produced nothing, so this instance does not retry a
                // URL that failed.
                this.requested.add(url);
            }
        }
        return f;
    }
}
