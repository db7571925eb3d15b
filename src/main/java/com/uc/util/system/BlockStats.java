/*
 * Raw block figures from StatFs, filled by StorageManager.getStorageSnapshot and then multiplied
 * by the block size to give byte sizes.
 */
package com.uc.util.system;

public final class BlockStats {
	public long blockCount;
	public int blockSize;
	public long availableBlocks;
	public long freeBlocks;
}
