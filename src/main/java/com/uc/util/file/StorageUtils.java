package com.uc.util.file;

import android.os.Environment;

import java.io.File;

/** Where the shared (SD card) storage is. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getSdCardDir() {
        return Environment.getExternalStorageDirectory();
    }
}
