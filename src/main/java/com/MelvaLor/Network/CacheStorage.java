package com.MelvaLor.Network;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The index of the HTTP cache: the stored entries by key (the MD5 hex of their url, see
 * CacheManager.prepareEntry), in least-recently-used order, with the bytes each volume holds.
 * It is read from and written to one index file. Callers pass either the key or the url itself.
 */
final class CacheStorage {
    private static final int FORMAT = 1;
    private static final LinkedHashMap<String, HttpCacheEntry> index = new LinkedHashMap<String, HttpCacheEntry>(64, 0.75f, true);
    private static final long[] usedSizes = new long[3];
    private static final long[] writingSizes = new long[3];
    private static File indexFile;
    private static boolean loaded;
    /** Index changes not yet written to the index file. */
    private static int pendingCount;

    private CacheStorage() {
    }

    /** Places the index file for the mode; false when there is no place for it. */
    static synchronized boolean init(Context context, short mode, String suffix) {
        File dir = context.getFilesDir();
        if (dir == null) {
            return false;
        }
        indexFile = new File(dir, "httpcache_" + suffix + "_" + mode + ".idx");
        return true;
    }

    /** Reads the index file; a missing one leaves the index empty. */
    static synchronized void load() throws IOException {
        index.clear();
        java.util.Arrays.fill(usedSizes, 0);
        if (indexFile != null && indexFile.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(indexFile));
            try {
                if (in.readInt() == FORMAT) {
                    for (int n = in.readInt(); n > 0; n--) {
                        HttpCacheEntry e = new HttpCacheEntry();
                        e.url = in.readUTF();
                        e.fallbackUrl = readString(in);
                        e.headerBlock = readString(in);
                        e.mimeType = readString(in);
                        e.contentType = readString(in);
                        e.contentEncoding = readString(in);
                        e.location = readString(in);
                        e.expires = readString(in);
                        e.lastModified = readString(in);
                        e.etag = readString(in);
                        e.statusCode = in.readInt();
                        e.storageIndex = in.readInt();
                        e.headerLength = in.readInt();
                        e.maxAge = in.readLong();
                        e.totalSize = in.readLong();
                        e.contentLength = in.readLong();
                        e.bytesWritten = in.readLong();
                        e.state = EntryState.FINISHED;
                        put(e);
                    }
                }
            } finally {
                in.close();
            }
        }
        loaded = true;
        pendingCount = 0;
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    /** Writes the index file when it has changed. */
    static synchronized void flush() {
        if (!loaded || indexFile == null || pendingCount == 0) {
            return;
        }
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(indexFile));
            try {
                out.writeInt(FORMAT);
                out.writeInt(index.size());
                for (HttpCacheEntry e : index.values()) {
                    out.writeUTF(e.url);
                    writeString(out, e.fallbackUrl);
                    writeString(out, e.headerBlock);
                    writeString(out, e.mimeType);
                    writeString(out, e.contentType);
                    writeString(out, e.contentEncoding);
                    writeString(out, e.location);
                    writeString(out, e.expires);
                    writeString(out, e.lastModified);
                    writeString(out, e.etag);
                    out.writeInt(e.statusCode);
                    out.writeInt(e.storageIndex);
                    out.writeInt(e.headerLength);
                    out.writeLong(e.maxAge);
                    out.writeLong(e.totalSize);
                    out.writeLong(e.contentLength);
                    out.writeLong(e.bytesWritten);
                }
            } finally {
                out.close();
            }
            pendingCount = 0;
        } catch (IOException e) {
            HttpLog.log("CacheStorage.flush: " + e);
        }
    }

    static synchronized boolean isAvailable() {
        return loaded;
    }

    static synchronized boolean isWritable() {
        return loaded && !CacheVolumes.isLowSpace();
    }

    static synchronized int getPendingCount() {
        return pendingCount;
    }

    /** Writes the pending index changes. */
    static void processPending() {
        flush();
    }

    private static long sizeOf(HttpCacheEntry e) {
        return Math.max(Math.max(e.totalSize, e.bytesWritten), 0);
    }

    private static void put(HttpCacheEntry e) {
        HttpCacheEntry old = index.put(e.url, e);
        if (old != null && old.storageIndex >= 0 && old.storageIndex < 3) {
            usedSizes[old.storageIndex] -= sizeOf(old);
        }
        if (e.storageIndex >= 0 && e.storageIndex < 3) {
            usedSizes[e.storageIndex] += sizeOf(e);
        }
    }

    private static String keyOf(String url) {
        if (url == null) {
            return null;
        }
        return index.containsKey(url) ? url : CacheUtils.md5Hex(url);
    }

    private static HttpCacheEntry find(String url, boolean forceRevalidate) {
        HttpCacheEntry e = null;
        if (forceRevalidate && url != null) {
            e = index.get(CacheUtils.md5Hex(CacheManager.appendKeySuffix(url)));
        }
        return e != null ? e : index.get(keyOf(url));
    }

    static synchronized HttpCacheEntry getEntry(String url, boolean forceRevalidate) {
        return loaded ? find(url, forceRevalidate) : null;
    }

    static synchronized boolean containsEntry(String url, boolean forceRevalidate) {
        return getEntry(url, forceRevalidate) != null;
    }

    /**
     * True when the url is stored; with validate, only while it is fresh (an absolute expiry
     * maxAge still ahead, or none known). touch makes it the most recently used.
     */
    static synchronized boolean checkEntry(String url, boolean validate, boolean touch, boolean forceRevalidate) {
        if (!loaded) {
            return false;
        }
        HttpCacheEntry e = find(url, forceRevalidate);
        if (e == null) {
            return false;
        }
        if (validate && e.maxAge >= 0 && e.maxAge <= System.currentTimeMillis()) {
            return false;
        }
        if (touch) {
            synchronized (HttpCacheEntry.lruIndex) {
                HttpCacheEntry.lruIndex.get(e.url);
            }
        }
        return true;
    }

    static synchronized void saveEntry(HttpCacheEntry entry) {
        if (entry == null || entry.url == null) {
            return;
        }
        put(entry);
        pendingCount++;
    }

    static synchronized void removeEntry(String url) {
        HttpCacheEntry e = index.remove(keyOf(url));
        if (e != null) {
            if (e.storageIndex >= 0 && e.storageIndex < 3) {
                usedSizes[e.storageIndex] -= sizeOf(e);
            }
            pendingCount++;
        }
    }

    /** Drops an entry whose file is gone. */
    static synchronized void discardEntry(HttpCacheEntry entry) {
        if (entry != null && index.get(entry.url) == entry) {
            removeEntry(entry.url);
        }
    }

    static synchronized void updateExpiry(String url, String expires, long maxAge) {
        HttpCacheEntry e = index.get(keyOf(url));
        if (e != null) {
            e.expires = expires;
            e.maxAge = maxAge;
            pendingCount++;
        }
    }

    static synchronized void beginWrite(long size, int volume) {
        writingSizes[volume] += size;
    }

    static synchronized void endWrite(long size, int volume) {
        writingSizes[volume] -= size;
    }

    /** The bytes each volume holds, counting files being written. */
    static synchronized long[] getUsedSizes() {
        long[] sizes = new long[3];
        for (int i = 0; i < 3; i++) {
            sizes[i] = usedSizes[i] + writingSizes[i];
        }
        return sizes;
    }

    static synchronized long[] getTierSizes() {
        return usedSizes.clone();
    }

    static synchronized long getCurrentSize() {
        return usedSizes[0] + usedSizes[1] + usedSizes[2];
    }

    /** True when the file of that name on the volume belongs to an entry. */
    static synchronized boolean isIndexed(String name, int volume) {
        HttpCacheEntry e = index.get(name);
        if (e == null) {
            for (HttpCacheEntry c : index.values()) {
                if (name.equals(c.fallbackUrl) && c.storageIndex == volume) {
                    return true;
                }
            }
            return false;
        }
        return e.storageIndex == volume;
    }

    /**
     * Takes the least recently used entries off the index until each full volume is back under
     * its limit; null when none is full. Gives their files' paths.
     */
    static synchronized List getEvictionList() {
        boolean[] full = CacheVolumes.getFullVolumes();
        if (!full[0] && !full[1] && !full[2]) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<String>();
        Iterator<Map.Entry<String, HttpCacheEntry>> it = index.entrySet().iterator();
        while (it.hasNext()) {
            HttpCacheEntry e = it.next().getValue();
            int v = e.storageIndex;
            if (v < 0 || v >= 3 || !full[v]) {
                continue;
            }
            it.remove();
            usedSizes[v] -= sizeOf(e);
            pendingCount++;
            String name = e.url.startsWith("http") ? e.fallbackUrl : e.url;
            String path = CacheVolumes.getEntryPath(name, v);
            if (path != null) {
                paths.add(path);
            }
            full = CacheVolumes.getFullVolumes();
            if (!full[0] && !full[1] && !full[2]) {
                break;
            }
        }
        return paths;
    }

    /** Drops the entries whose files are gone. */
    static synchronized void compact() {
        Iterator<Map.Entry<String, HttpCacheEntry>> it = index.entrySet().iterator();
        while (it.hasNext()) {
            HttpCacheEntry e = it.next().getValue();
            if (e.statusCode != 200 || e.storageIndex < 0 || e.storageIndex >= 3) {
                continue;
            }
            String name = e.url.startsWith("http") ? e.fallbackUrl : e.url;
            String path = CacheVolumes.getEntryPath(name, e.storageIndex);
            if (path != null && !new File(path).exists()) {
                it.remove();
                usedSizes[e.storageIndex] -= sizeOf(e);
                pendingCount++;
            }
        }
    }
}
