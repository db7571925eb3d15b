package com.uc.framework.resources;

import com.uc.config.StoragePaths;

/**
 * Where the app's own resource files (data/, ...) lie on the device.
 */
public final class ResourcePaths {
    private ResourcePaths() {
    }

    /** The resource folder, ending in '/'. */
    public static String getResourceDir() {
        return StoragePaths.getAppDataDir();
    }
}
