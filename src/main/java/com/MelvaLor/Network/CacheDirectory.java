/*
 * Describes one cache volume: a storage root whose free space is measured, and a cache directory
 * inside it. The constructor records the limits, moves a fallback directory into place or creates
 * the cache directory with mode 771, and clears rootPath if the directory still cannot be made. It
 * then calls refreshSpace. refreshSpace turns StatFs free space and the volume's used bytes from
 * CacheStorage into a total quota and two per-file quotas, and isUsable reads those quotas.
 */
package com.MelvaLor.Network;

import android.os.StatFs;

import com.MelvaLor.utils.FileUtils;

import java.io.File;

public final class CacheDirectory {
    /**
     * Upper cap on quota, taken from the maxSize argument.
     */
    private long reservedLimit;
    public long freeBytes;
    /**
     * When free space drops below this, quota stops growing and is held at the current usage.
     */
    private long minFreeBytes;
    public long quota;
    public String rootPath;
    public String cacheDirPath;
    /**
     * Index of this volume in CacheStorage.getUsedSizes().
     */
    private int volumeIndex;
    private long largeFileLimit;
    /**
     * Defaults to 16; CacheVolumes lowers it to 4 for volume 0.
     */
    int retryCount;
    public int blockSize;
    public String fallbackPath;
    public long smallFileQuota;
    public long largeFileQuota;

    public CacheDirectory(int volumeIndex, String rootPath, String cacheDirPath, long maxSize, long minFreeBytes, long largeFileLimit, String fallbackPath) {
        this.reservedLimit = 0;
        this.minFreeBytes = CacheVolumes.minAvailable[1];
        this.retryCount = 16;
        this.smallFileQuota = 0;
        this.largeFileQuota = 0;
        assert rootPath != null;
        assert cacheDirPath != null;
        this.volumeIndex = volumeIndex;
        this.rootPath = rootPath;
        this.cacheDirPath = cacheDirPath;
        this.minFreeBytes = minFreeBytes;
        this.largeFileLimit = largeFileLimit;
        this.reservedLimit = maxSize;
        this.blockSize = 4096;
        this.fallbackPath = fallbackPath;
        assert this.cacheDirPath != null;

        File dir = new File(this.cacheDirPath);
        File fallbackDir = null;
        if (this.fallbackPath != null) {
            fallbackDir = new File(this.fallbackPath);
        }

        boolean exists = true;
        if (!dir.exists()) {
            // Move a cache left at the old location into place
            if (fallbackDir != null && fallbackDir.exists()) {
                // The parent must exist before renameTo can move the fallback directory under it.
                File parent = new File(dir.getParent());
                parent.mkdirs();
                fallbackDir.renameTo(dir);
            }

            // The rename result is not checked, so existence is tested again before creating an
            // empty directory.
            if (!dir.exists()) {
                exists = dir.mkdirs();
            }

            if (exists) {
                FileUtils.chmod(dir.toString(), "771");
            }
        }

        // With rootPath null, refreshSpace skips StatFs, so freeBytes, quota and both per-file
        // quotas become 0 and isUsable returns false.
        if (!exists) {
            this.rootPath = null;
        }

        this.refreshSpace();
    }

    /**
     * Example: 40 MiB free and 8 MiB used give quota (40+8)/4 = 12 MiB, capped by reservedLimit.
     * smallFileQuota is then min(12 MiB/64 = 192 KiB, 1 MiB) = 192 KiB.
     */
    public final void refreshSpace() {
        this.freeBytes = 0;
        if (this.rootPath != null) {
            try {
                StatFs stat = new StatFs(this.rootPath);
                this.blockSize = stat.getBlockSize();
                this.freeBytes = (long)stat.getAvailableBlocks() * (long)this.blockSize;
            } catch (IllegalArgumentException e) {
                this.freeBytes = 0;
                return;
            }
        }

        this.quota = this.freeBytes;
        long[] usedSizes = CacheStorage.getUsedSizes();
        if (this.freeBytes > 0L) {
            this.quota = (this.freeBytes + usedSizes[this.volumeIndex]) / 4L;
            // Low on space: quota equals what is already used, so no new bytes fit, and an empty
            // volume gets quota 0.
            if (this.freeBytes < this.minFreeBytes) {
                if (usedSizes[this.volumeIndex] > 0L) {
                    this.quota = usedSizes[this.volumeIndex];
                } else {
                    this.quota = 0L;
                }
            }
        }

        if (this.quota > this.reservedLimit) {
            this.quota = this.reservedLimit;
        }

        this.smallFileQuota = Math.min(this.quota / 64L, 1048576L);
        // With a largeFileLimit of 0, largeFileQuota is always 0.
        this.largeFileQuota = Math.min(this.quota / 64L, this.largeFileLimit);
    }

    public final boolean isUsable() {
        return this.smallFileQuota > 0L || this.largeFileQuota > 0L;
    }
}
