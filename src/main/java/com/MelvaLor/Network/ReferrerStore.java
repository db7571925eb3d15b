/*
 * Keeps two bounded LRU caches, referrer hosts (20 entries) and results (50 entries), and persists
 * each as an encoded, serialized file in the app data directory. Both paths start empty, so
 * initPaths must run before the default paths are used. loadFromFile replaces a cache's contents
 * only when the file exists, is under the size limit, and decodes and deserializes without error.
 * saveToFile writes a cache back, overwriting the file. addReferrer sets changed to record that
 * the referrer cache was modified.
 */
package com.MelvaLor.Network;

import com.MelvaLor.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ReferrerStore {
    public SerializableLruCache referrers;
    public SerializableLruCache referrerResults;
    public String referrerFilePath;
    public String referrerResFilePath;
    public boolean changed;
    public boolean loaded;

    private String referrerResFileName;
    private String referrerFileName;
    /**
     * Size limits in bytes; a file at or above its limit is not loaded at all.
     */
    private final int maxReferrerResFileSize;
    private final int maxReferrerResCount;
    private final int maxReferrerFileSize;
    private final int maxReferrerCount;

    public ReferrerStore() {
        super();
        this.maxReferrerCount = 20;
        this.maxReferrerResCount = 50;
        this.maxReferrerFileSize = 20480;
        this.maxReferrerResFileSize = 102400;
        this.referrers = new SerializableLruCache(20);
        this.referrerResults = new SerializableLruCache(50);
        this.referrerFileName = "UCNetReferrList.dat";
        this.referrerResFileName = "UCNetReferrResList.dat";
        this.referrerFilePath = "";
        this.referrerResFilePath = "";
        this.changed = false;
        this.loaded = false;
    }

    public final void addReferrer(String host) {
        // Every host maps to 0, so the cache records only which hosts were seen and how recently;
        // adding a host again makes it the newest.
        this.referrers.put(host, Integer.valueOf(0));
        this.changed = true;
    }

    public final void initPaths() {
        // Only empty paths are filled, so paths assigned beforehand are kept.
        if (referrerFilePath.length() == 0) {
            referrerFilePath = FileUtils.getDataDirPath() + referrerFileName;
        }
        if (referrerResFilePath.length() == 0) {
            referrerResFilePath = FileUtils.getDataDirPath() + referrerResFileName;
        }
    }

    public final void loadFromFile(String filePath, SerializableLruCache cache,
            int maxFileSize) {
        assert this.referrers.size() == 0;
        FileInputStream stream = null;
        ObjectInputStream objInputStream = null;
        SerializableLruCache data = null;
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        long fileSize = file.length();
        // With a 20480-byte limit, a 20480-byte file is skipped and a 20479-byte one is read.
        if (fileSize >= maxFileSize) {
            return;
        }
        int bufferSize = (int) fileSize;
        try {
            stream = new FileInputStream(filePath);
            byte[] buffer = new byte[bufferSize];
            // A single read call fills the buffer; a result of zero or less leaves data null, so
            // the cache keeps its entries.
            int readSize = stream.read(buffer, 0, bufferSize);
            if (readSize <= 0) {
                FileUtils.closeQuietly(objInputStream);
                FileUtils.closeQuietly(stream);
            } else {
                // The bytes are decoded with FileUtils.cipherKey, the same key saveToFile encodes
                // with, before deserialization.
                byte[] decoded = FileUtils.decode(buffer, FileUtils.cipherKey);
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(decoded);
                objInputStream = new ObjectInputStream(byteInputStream);
                data = (SerializableLruCache) objInputStream.readObject();
                FileUtils.closeQuietly(objInputStream);
                FileUtils.closeQuietly(stream);
            }
        } catch (Exception e) {
            FileUtils.closeQuietly(objInputStream);
            FileUtils.closeQuietly(stream);
        } catch (Throwable e) {
            FileUtils.closeQuietly(objInputStream);
            FileUtils.closeQuietly(stream);
            throw e;
        }
        if (data == null) {
            return;
        }
        // The target is cleared only after a successful read, so a failed load keeps its old
        // entries. Keys come from a snapshot ordered eldest first, so recency order carries over.
        // Entries beyond the target's capacity push out the oldest ones.
        cache.clear();
        for (Object key : data.keys()) {
            cache.put(key, data.get(key));
        }
    }

    public static void saveToFile(String filePath, SerializableLruCache cache) {
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objOutputStream = new ObjectOutputStream(byteOutputStream);
            // The whole SerializableLruCache object, including its capacity, is serialized, then
            // encoded as one block that replaces the file's contents. Any failure is swallowed and
            // the caller gets no signal.
            objOutputStream.writeObject(cache);
            byte[] encoded = FileUtils.encode(byteOutputStream.toByteArray(),
                    FileUtils.cipherKey);
            FileOutputStream fileStream = new FileOutputStream(filePath, false);
            fileStream.write(encoded);
            fileStream.flush();
            fileStream.close();
        } catch (Exception e) {
        }
    }

}
