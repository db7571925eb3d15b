/*
 * Holds static state for three cache volumes: slot 0 under the app data directory, slot 1 on
 * external storage when mounted, and slot 2 under the app cache directory. initVolumes must run
 * first; until then volumeCount is 0 and every lookup returns null or a default. The class tracks
 * the largest per-file limits across volumes for fitsLimit. pickVolume chooses a slot for a new
 * entry by priority order, remaining quota and per-file limit. archiveDirs renames each cache
 * directory to "<dir>_<n>" and recreates it empty, for CacheRemover to delete later. isVolumeFull
 * and isLowSpace report volumes near their quota.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.Environment;

import com.MelvaLor.utils.FileUtils;

import java.io.File;

public class CacheVolumes {
    private static String cacheSubdir;
    /**
     * Default order in which pickVolume tries the slots: 0, then 2, then 1.
     */
    private final static  short[] storagePriority;
    /**
     * Order for long-lived images or flag-6 entries: 1, then 2. The -1 entry is skipped, so slot 0
     * is never tried in this order.
     */
    private final static short[] fallbackOrder;
    /**
     * Per-slot cap on quota (10, 100 and 20 MiB), divided by 5 in mode 1.
     */
    private static final long[] maxSizes;
    /**
     * Per-slot free-space floor passed as minFreeBytes; below it, a volume's quota stops growing.
     */
    static  final long[] minAvailable;
    /**
     * Passed as largeFileLimit. Slot 0's value of 0 keeps its largeFileQuota at 0, so it takes
     * image or flag-6 entries only when their size is 0.
     */
    private static final long[] reserveSizes;
    private static CacheDirectory[] volumes;
    /**
     * Stays 0 until initVolumes runs, then equals the array length 3 even when some slots are
     * null.
     */
    private static int volumeCount;
    private static long maxFileSize;
    private static long maxImageSize;

    static {
        storagePriority = new short[]{0, 2, 1};
        fallbackOrder = new short[]{1, 2, -1};
        long[] sizes = new long[3];
        sizes[0] = 10485760L;
        sizes[1] = 104857600L;
        sizes[2] = 20971520L;
        maxSizes = sizes;
        sizes = new long[3];
        sizes[0] = 25165824L;
        sizes[1] = 104857600L;
        sizes[2] = 25165824L;
        minAvailable = sizes;
        sizes = new long[3];
        sizes[0] = 0L;
        sizes[1] = 1048576L;
        sizes[2] = 131072L;
        reserveSizes = sizes;
        volumes = new CacheDirectory[]{null, null, null};
        volumeCount = 0;
        maxFileSize = 0L;
        maxImageSize = 0L;
    }

    /**
     * Mode 1 appends suffix to the subdirectory name and divides every maxSizes cap by 5, so slot
     * 1 gets 20 MiB instead of 100 MiB. Only the call that finds volumeCount 0 builds the volumes.
     * Later calls still reassign cacheSubdir but leave the volumes and their paths unchanged and
     * return false.
     */
    public static synchronized boolean initVolumes(Context context, short mode, String suffix) {
        boolean usable = false;
        int divisor = 1;
        if (mode == 1) {
            cacheSubdir = "httpCache" + suffix;
            divisor = 5;
        } else {
            cacheSubdir = "httpCache";
        }

        if (volumeCount == 0) {
            String externalPath;
            CacheDirectory directory;
            String cachePath;
            assert context != null;

            String dataDir = context.getApplicationInfo().dataDir;
            if (dataDir != null) {
                // 内部存储
                volumes[0] = new CacheDirectory(0, dataDir, dataDir + "/" + "UCMobile" + "/" + cacheSubdir,
                        maxSizes[0] / (long) divisor, minAvailable[0], reserveSizes[0], null);
                volumes[0].retryCount = 4;
                // The largest-file limits are seeded from slot 0 only when it is usable; later
                // slots only raise them.
                usable = volumes[0].isUsable();
                if (usable) {
                    maxFileSize = volumes[0].smallFileQuota;
                    maxImageSize = volumes[0].largeFileQuota;
                }
            }
            // A failure while probing external storage skips slot 1 only; slot 2 is still built.
            try {
                if (Environment.getExternalStorageState().equals("mounted")) {
                    // 外部存储
                    File externalDir = Environment.getExternalStorageDirectory();
                    if (externalDir != null) {
                        externalPath = externalDir.getAbsolutePath();
                        // The fallback path lacks the package-name segment. The CacheDirectory
                        // constructor moves it into place if the new directory does not exist yet.
                        directory = new CacheDirectory(1, externalPath, externalPath + "/UCDownloads/cache/" + context.getPackageName() + "/" + cacheSubdir,
                                maxSizes[1] / (long) divisor, minAvailable[1], reserveSizes[1], externalPath + "/" + "UCDownloads" + "/" + "cache" + "/" + cacheSubdir);
                        volumes[1] = directory;
                        if (volumes[1] != null) {
                            usable |= volumes[1].isUsable();
                            maxFileSize = Math.max(maxFileSize, volumes[1].smallFileQuota);
                            maxImageSize = Math.max(maxImageSize, volumes[1].largeFileQuota);
                        }
                    }
                }
            } catch (Exception e) {
            }

            // 内部存储
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                cachePath = cacheDir.getAbsolutePath();
                volumes[2] = new CacheDirectory(2, cachePath, cachePath + "/" + cacheSubdir,
                        maxSizes[2] / (long) divisor, minAvailable[2], reserveSizes[2], null);
                if (volumes[2] != null) {
                    usable |= volumes[2].isUsable();
                    maxFileSize = Math.max(maxFileSize, volumes[2].smallFileQuota);
                    maxImageSize = Math.max(maxImageSize, volumes[2].largeFileQuota);
                }
            }
            volumeCount = volumes.length;
        }
        return usable;
    }

    public static String getCacheSubdir() {
        return cacheSubdir;
    }

    public static int getVolumeCount() {
        return volumeCount;
    }

    /**
     * Because of Math.max, maxFileSize and maxImageSize can only grow here, never shrink.
     */
    public static void updateLimits() {
        for (int i = 0; i < volumeCount; ++i) {
            if (volumes[i] != null) {
                volumes[i].refreshSpace();
                maxFileSize = Math.max(maxFileSize, volumes[i].smallFileQuota);
                maxImageSize = Math.max(maxImageSize, volumes[i].largeFileQuota);
            }
        }
    }

    /**
     * Each existing cache directory is renamed aside and a fresh empty one is created at the same
     * path.
     */
    public static void archiveDirs() {
        for (int i = 0; i < volumeCount; ++i) {
            if (volumes[i] != null) {
                CacheDirectory directory = volumes[i];
                File dir = new File(directory.cacheDirPath);
                if (dir.exists()) {
                    int suffix = 1;

                    // Find the first unused "<dir>_<n>" name
                    File target;
                    // Example: if "<dir>_1" and "<dir>_2" exist, the directory becomes "<dir>_3".
                    do {
                        target = new File(dir.getPath() + "_" + suffix);
                        ++suffix;
                    } while (target.exists());

                    // The directory is recreated, with mode 771, only when the rename succeeded.
                    if (dir.renameTo(target)) {
                        assert directory.cacheDirPath != null;

                        File fresh = new File(directory.cacheDirPath);
                        if (!fresh.exists()) {
                            boolean created = fresh.mkdirs();
                            if (created) {
                                FileUtils.chmod(fresh.toString(), "771");
                            }
                        }
                    }
                }
            }
        }
    }

    public static String[] getVolumePaths() {
        // Slots without a volume stay null; CacheRemover.listStaleFiles skips them.
        String[] paths = new String[volumeCount];

        for (int i = 0; i < volumeCount; ++i) {
            if (volumes[i] != null) {
                paths[i] = volumes[i].cacheDirPath;
            }
        }

        return paths;
    }

    public static String getEntryPath(String entryName, int volume) {
        if (volume < volumeCount && volumes[volume] != null) {
            return volumes[volume].cacheDirPath + "/" + entryName;
        }

        return null;
    }

    public static String getVolumePath(int volume) {
        if (volume < volumeCount && volumes[volume] != null) {
            return volumes[volume].cacheDirPath;
        }

        return null;
    }

    public static int getBlockSize(int volume) {
        if (volume < volumeCount && volumes[volume] != null) {
            return volumes[volume].blockSize;
        }

        // 4096 is also the default block size a CacheDirectory starts with.
        return 4096;
    }

    /**
     * Any MIME type containing "image" is checked against maxImageSize, every other type against
     * maxFileSize.
     */
    public static boolean fitsLimit(String mimeType, long size) {
        long limit = maxFileSize;
        if (mimeType != null && mimeType.indexOf("image") >= 0) {
            limit = maxImageSize;
        }

        return size <= limit;
    }

    /**
     * Long-lived entries switch to fallbackOrder: images or flag 6 whose deadline is more than a
     * day (86400000 ms) ahead. The first usable slot where used plus size stays below quota and
     * size fits the per-file limit is returned, or -1 if none fits. Example: with quota 5 MiB, 4.9
     * MiB used and a 200 KiB entry, the slot is skipped.
     */
    public static int pickVolume(String mimeType, int flags, long deadline, long size) {
        // 0: 内部存储, 2: internal cache dir, 1: external
        long[] usedSizes = CacheStorage.getUsedSizes();
        short[] order = storagePriority;
        if ((flags == 6 || mimeType != null && mimeType.indexOf("image") >= 0)
                && deadline > System.currentTimeMillis() + 86400000L) {
            order = fallbackOrder;
        }

        for (int i = 0; i < volumeCount; ++i) {
            int volume = order[i];
            if (volume != -1 && volumes[volume] != null && volumes[volume].isUsable()) {
                if (usedSizes[volume] + size < volumes[volume].quota) {
                    CacheDirectory directory = volumes[volume];
                    long limit = directory.smallFileQuota;
                    if (flags == 6 || mimeType != null && mimeType.indexOf("image") >= 0) {
                        limit = directory.largeFileQuota;
                    }

                    if (size <= limit) {
                        return volume;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The margin is a tenth of quota, capped at 2 MiB. A 10 MiB quota is full from 9 MiB used. A
     * quota of 0 counts as full even when nothing is stored, and a null slot never counts as full.
     */
    private static boolean isVolumeFull(int volume) {
        long[] usedSizes = CacheStorage.getUsedSizes();
        if (volumes[volume] != null) {
            long margin = volumes[volume].quota / 10L;
            if (margin > 2097152L) {
                margin = 2097152L;
            }

            if (usedSizes[volume] + margin >= volumes[volume].quota) {
                return true;
            }
        }

        return false;
    }

    public static boolean[] getFullVolumes() {
        boolean[] full = new boolean[3];

        for (int i = 0; i < 3; ++i) {
            full[i] = isVolumeFull(i);
        }

        return full;
    }

    public static boolean isLowSpace() {
        long[] usedSizes = CacheStorage.getUsedSizes();
        // Low on space when slots 2 and 1 are both full, or slot 0's usage reaches its quota plus
        // 2 MiB.
        return isVolumeFull(2) && isVolumeFull(1) ? true : volumes[0] != null && usedSizes[0] >= volumes[0].quota + 2097152L;
    }

    /** Refreshes the volumes' free space and limits (every 15 minutes, CacheManager.periodicCheck). */
    public static void trim() {
        updateLimits();
    }

    /** True when some volume is full, so the remover has entries to evict. */
    public static boolean hasPendingRemovals() {
        boolean[] full = getFullVolumes();
        return full[0] || full[1] || full[2];
    }

    /** Brings the volumes' state up to date before a save. */
    public static void saveState() {
        updateLimits();
    }
}
