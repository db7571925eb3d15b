package com.uc.base.data.service;

/** Where a data service keeps its records. */
public final class StorageType {
    /** Files under the service's folder: one file per key, in a folder per path. */
    public static final int DEFAULT = 0;

    private StorageType() {
    }
}
