package com.uc.browser.mediacache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File chores of the media cache that must not fail the caller.
 */
final class CacheFiles {
    private CacheFiles() {
    }

    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    static boolean delete(File f) {
        return f != null && f.delete();
    }

    /** Deletes the directory with everything in it. */
    static boolean deleteDir(File dir) {
        if (dir == null) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDir(f);
                else f.delete();
            }
        }
        return dir.delete();
    }
}
