/*
 * Creates the single StoragePaths eagerly in a static initialiser and returns it.
 */
package com.uc.config;

public final class StoragePathsHolder {
	private static StoragePaths instance = null;
	static {
		instance = new StoragePaths((byte)0);
	}
    public static StoragePaths getInstance() {
    	return instance;
    }
}
