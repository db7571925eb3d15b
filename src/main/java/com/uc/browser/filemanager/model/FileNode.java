/*
 * Tree node for one file, storing its name as UTF-8 bytes and its parent directory only as a hash
 * into a static cache shared by every node. Many files in one directory therefore keep that path
 * once. setPath fills both parts and getPath joins them back.
 */
package com.uc.browser.filemanager.model;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class FileNode {
    // Path hash -> UTF-8 bytes of the path, shared by all nodes.
    private static final HashMap nameCache = new HashMap();

    private byte[] nameBytes;

    public byte type;

    public long size;

    public long modifiedTime;
    
    public int parentHash;

    private int pathHash;

    public String getPath() {
        String path;
        try {
            // A parent hash missing from the cache gives "", so the result then starts with "/".
            path = lookupPath(parentHash) + "/" + new String(nameBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
            path = "";
        }
        return path;
    }

    public final String getName() {
        String name;
        try {
            name = new String(nameBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
            name = "";
        }
        return name;
    }

    public void setPath(String path) {
        pathHash = path.hashCode();
        try {
            // Splits at the last slash: "/sdcard/a.mp3" caches "/sdcard" as the parent and keeps
            // "a.mp3" as the name, and getPath rebuilds the whole path.
            int index = path.lastIndexOf("/");
            if (index != -1) {
                String parentpath = path.substring(0, index);
                String filepath = path.substring(index + 1);
                this.parentHash = cacheName(parentpath);
                nameBytes = filepath.getBytes("UTF-8");
            } else {
                // Without a slash the whole path is the name and the parent is "root". This branch
                // does not cache "root"; FileTree.createRoot does.
                nameBytes = path.getBytes("UTF-8");
                this.parentHash = "root".hashCode();
            }
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
        }
    }

    protected static int cacheName(String path) {
        int hash = path.hashCode();
        // Only the first path stored for a hash is kept, so two paths with equal hashCode share
        // one entry.
        if (!nameCache.containsKey(hash))
        {
            try {
                nameCache.put(hash, path.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.logException();
            }
        }
        return hash;
    }

    protected static String lookupPath(int hash) {
        String path = "";
        if (nameCache.containsKey(hash))
        {
            try {
                byte[] bytes = (byte[]) nameCache.get(Integer.valueOf(hash));
                path = new String(bytes, "UTF-8");
            } catch (Exception e) {
                ErrorReporter.logException();
                UCAssert.mustOk(false);
            }
        }
        return path;
    }
}
