/*
 * Clears the app's cache directories, asks PackageManager to free storage through a method looked
 * up by reflection, and reads data-partition sizes through one shared StatFs. getStorageSnapshot
 * refreshes that StatFs and converts block counts into bytes; freeStorage uses the snapshot's
 * total size to set the amount it requests.
 */
package com.uc.util.system;

import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.StatFs;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StorageManager {
	private static int kilobyte = 1024;
	/**
	 * Starts at 4096 and is overwritten with the block size each snapshot reads.
	 */
	private static int cachedBlockSize = 4096;
	private static int sectorSize = 512;

	/**
	 * Built once when the class loads; getStorageSnapshot restats this instance instead of
	 * creating a new one, so all snapshots share it.
	 */
	private static StatFs dataStatFs = new StatFs(StorageRoot.DATA.path);
        
    /**
     * Deletes each configured path through FileUtil.deletePath in list order, using the paths
     * built when CacheCategory loaded.
     */
    private static void clearCacheDirs(CacheCategory category) {
        String[] paths = category.paths;
        int count = paths.length;

        for (int j = 0; j < count; j++) {
            String str = paths[j];
            FileUtil.deletePath(str);
        }
    }

	/**
	 * Clears the HTTP category before the Flash one.
	 */
	public static void clearCaches() {
		clearCacheDirs(CacheCategory.HTTP_CACHE);
		clearCacheDirs(CacheCategory.FLASH_CACHE);
	}

	/** Clears the caches, then runs the follow-up on the background queue. */
	public static void clearCachesThen(Runnable then) {
		clearCaches();
		if (then != null) {
			// A null follow-up is skipped; clearCaches has already been called on the calling
			// thread before anything is posted.
			com.uc.util.assistant.TaskScheduler.post(0, then);
		}
	}

    /**
     * Reports failure to the observer with a null package name; if the observer itself throws,
     * ErrorReporter is called.
     */
    private static void notifyRemoveFailed(IPackageDataObserver.Stub stub) {
        try {
            stub.onRemoveCompleted(null, false);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * Looks up freeStorageAndNotify(long, IPackageDataObserver) on the PackageManager at run time
     * and asks it to free totalBytes minus one, e.g. 8,000,000,000 total gives a request of
     * 7,999,999,999. If the lookup fails, the observer gets onRemoveCompleted(null, false) at
     * once; if invoke throws one of the three reflection exceptions, notifyRemoveFailed does the
     * same.
     */
    public static void freeStorage(IPackageDataObserver.Stub stub) {
        Method method = null;
        StorageSnapshot s = getStorageSnapshot();
        long targetBytes = s.bytes.totalBytes;
        PackageManager pm = AppContext.getApplicationContext().getPackageManager();
        Class[] paramTypes = { long.class, IPackageDataObserver.class };
        try {
            method = pm.getClass().getMethod("freeStorageAndNotify", paramTypes);
        } catch (Throwable t) {
            try {
                stub.onRemoveCompleted(null, false);
            } catch (Throwable e) {
                ErrorReporter.report();
            }
            ErrorReporter.report();
        }
        if (method != null) {
            Object[] args = new Object[] { targetBytes - 1L, stub };
            try {
                // If the call throws, the observer is told the removal did not succeed.
                method.invoke(pm, args);
            } catch (IllegalArgumentException ex) {
                notifyRemoveFailed(stub);
            } catch (IllegalAccessException ex) {
                notifyRemoveFailed(stub);
            } catch (InvocationTargetException ex) {
                notifyRemoveFailed(stub);
            }
        }
    }

	/**
	 * Restats the shared StatFs, then multiplies the total, available and free block counts by the
	 * block size. The products are long because the counts are stored as long, e.g. 1,000,000
	 * blocks of 4096 bytes give 4,096,000,000 bytes without int overflow.
	 */
	public static StorageSnapshot getStorageSnapshot() {
		StorageRoot root = StorageRoot.DATA;
		StatFs statFs = dataStatFs;
		String path = root.path;
		statFs.restat(path);
		StorageSnapshot snapshot = new StorageSnapshot();
		StorageSizes bytes = new StorageSizes();
		BlockStats blocks = new BlockStats();
		blocks.blockCount = dataStatFs.getBlockCount();
		blocks.blockSize = dataStatFs.getBlockSize();

		if (cachedBlockSize != blocks.blockSize)
			cachedBlockSize = blocks.blockSize;

		blocks.availableBlocks = dataStatFs.getAvailableBlocks();
		blocks.freeBlocks = dataStatFs.getFreeBlocks();
		bytes.totalBytes = blocks.blockCount * blocks.blockSize;
		bytes.availableBytes = blocks.availableBlocks * blocks.blockSize;
		bytes.freeBytes = blocks.freeBlocks * blocks.blockSize;
		snapshot.bytes = bytes;
		snapshot.blocks = blocks;

		new UnusedMarker();
		return snapshot;
	}
}
