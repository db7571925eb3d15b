package com.uc.framework.common;

import com.uc.util.file.StorageUtils;

/**
 * The root of the shared storage that the app's own folders (UCDownloads/ ...) go under.
 */
public final class StorageHelper {
    private StorageHelper() {
    }

    /** The shared storage's path, ending in '/'. */
    public static String getStorageRoot() {
        return StorageUtils.getSdCardDir().getPath() + "/";
    }
}
