package com.uc.util.system;

/**
 * Byte totals for one filesystem, computed by StorageManager.getStorageSnapshot from block counts.
 */
public final class StorageSizes {
	public long totalBytes;
	public long availableBytes;
	public long freeBytes;
}
