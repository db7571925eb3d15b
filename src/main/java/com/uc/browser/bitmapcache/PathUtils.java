package com.uc.browser.bitmapcache;

/** Path helpers of the file cache: split into parent and name, and one written form per path. */
public final class PathUtils {
    private PathUtils() {
    }

    /** "/sdcard/a/b" gives {"/sdcard/a", "b"}; null for an empty path. */
    public static String[] splitParentPath(String path) {
        return FileUtils.splitParentPath(path);
    }

    /** Collapses repeated slashes and drops a trailing one, so equal paths hash alike. */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        String normalized = path.replaceAll("/{2,}", "/");
        if (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }
}
