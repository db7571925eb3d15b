package com.uc.util.system;

/**
 * Pairs the byte sizes with the raw block figures they were computed from.
 */
public final class StorageSnapshot {
	public StorageSizes bytes;
	public BlockStats blocks;
}
