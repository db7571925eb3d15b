/*
 * Runs cache file deletion on its own background-priority HandlerThread singleton, with the
 * message code choosing the job. Message 101 empties and removes the archived "<subdir>_<n>"
 * directories beside each volume. Messages 102 and 104 clean a list of paths, or, for a null list,
 * every file a volume holds that CacheStorage does not index. Message 103 registers the looper
 * with MonitorConfig, and 105 deletes cache entries by key. The 101, 102 and 104 passes call
 * CacheManager.resumeTasks before deleting and resumeWorker after. They also report the longest
 * single delete delay to CacheManager's stats.
 */
package com.MelvaLor.Network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.utils.MonitorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheRemover extends Handler {
    /**
     * Longest delay deleteFiles measured before a delete in the current pass; reset at the start
     * of passes 101 and 102.
     */
    private long maxDeleteMs;
    private long removedBytes;
    private long removedCount;
    private final int targetBatchMs;
    private static CacheRemover instance = null;

    private CacheRemover(Looper looper) {
        super(looper);
        this.targetBatchMs = 200;
        this.maxDeleteMs = 0;
        this.removedBytes = 0;
        this.removedCount = 0;
    }

    /**
     * Starts the thread and creates the handler on the first call. Any exception is swallowed, so
     * the result can be null.
     */
    public static CacheRemover getInstance() {
        if (instance == null) {
            // Priority 10 is Android's background thread priority.
            HandlerThread thread = new HandlerThread("CacheRemoverThread", 10);

            try {
                thread.start();
                instance = new CacheRemover(thread.getLooper());
                MonitorConfig.watch(thread.getLooper());
            } catch (Exception e) {
                ;
            }
        }

        return instance;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 101:
            this.removedBytes = 0;
            this.removedCount = 0;
            this.maxDeleteMs = 0;
            // Gathers, for each archived directory, its file names and then deletes them together
            // with the directory.
            CacheManager.resumeTasks();
            List dirs = listStaleFiles();
            ArrayList pending = new ArrayList();

            for (int i = 0; i < dirs.size(); ++i) {
                String dirPath = (String) dirs.get(i);
                File dir = new File(dirPath);
                if (dir.isDirectory()) {
                    String[] names = dir.list();
                    if (names != null) {
                        for (String name : names) {
                            pending.add(name);
                        }
                    }
                }

                // The empty name makes deleteFiles remove the directory itself
                pending.add("");
                // The empty name is queued last because File.delete only removes a directory once
                // its files are gone. deleteFiles empties the list, so the next directory starts
                // fresh.
                this.deleteFiles(dirPath, pending);
            }

            CacheManager.resumeWorker();
            CacheManager.getStats().updateMaxDft(this.maxDeleteMs);
            break;
        case 102:
            this.removedBytes = 0;
            this.removedCount = 0;
            this.maxDeleteMs = 0;
            this.cleanCache((List) message.obj);
            break;
        case 103:
            MonitorConfig.watch(Looper.myLooper());
            break;
        case 104:
            List evictable = CacheStorage.getEvictionList();
            if (evictable != null) {
                this.cleanCache(evictable);
            }
            break;
        case 105:
            deleteEntries((List) message.obj);
            break;
        default:
            break;
        }

    }

    /**
     * Each name is resolved against dirPath, or taken as a full path when dirPath is null. Missing
     * files are skipped without a pause. An existing file is deleted and followed by a sleep sized
     * from the time since the last pause. Any exception stops the loop and leaves the remaining
     * names in the list.
     */
    private void deleteFiles(String dirPath, List names) {
        long start = System.currentTimeMillis();

        while (names.size() > 0) {
            String name = (String) names.remove(0);
            File file = null;
            if (dirPath != null) {
                file = new File(dirPath + "/" + name);
            } else {
                file = new File(name);
            }

            try {
                if (file.exists()) {
                    file.delete();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > this.maxDeleteMs) {
                        this.maxDeleteMs = elapsed;
                    }

                    if (elapsed <= 0L) {
                        elapsed = 1L;
                    }

                    // Examples: 50 ms elapsed gives ratio 4 and a 200 ms sleep. 0 ms is clamped to
                    // 1, giving ratio 200 and a 4 ms sleep.
                    long ratio = 200L / elapsed;
                    // Above 200 ms elapsed the ratio is 0, so it is clamped to 1 to avoid dividing
                    // by zero, giving the longest sleep of 800 ms.
                    if (ratio <= 0L) {
                        ratio = 1L;
                    }

                    // The slower the last delete was, the longer the pause before the next one
                    Thread.sleep(800L / ratio);
                    start = System.currentTimeMillis();
                }
                continue;
            } catch (Exception e) {
                ;
            }

            break;
        }

    }

    /**
     * Each key must be a String; it is passed to CacheManager.deleteCache.
     */
    private static void deleteEntries(List keys) {
        for (Object key : keys) {
            CacheManager.getInstance().deleteCache((String) key);
        }

    }

    /**
     * A null list means scan every volume and delete the names CacheStorage does not index for
     * that slot. Otherwise the list holds full paths. An exception in one volume is ignored so the
     * remaining volumes are still scanned.
     */
    private void cleanCache(List files) {
        CacheManager.resumeTasks();
        if (files == null) {
            for (int i = 0; i < CacheVolumes.getVolumeCount(); ++i) {
                String[] names;
                List filelist = new ArrayList();
                String volumePath = CacheVolumes.getVolumePath(i);
                if (volumePath != null) {
                    try {
                        File dir = new File(volumePath);
                        if (dir.exists()) {
                            names = dir.list();
                            if (names != null) {
                                for (String name : names) {
                                    if (!CacheStorage.isIndexed(name, i)) {
                                        filelist.add(name);
                                    }
                                }
                                this.deleteFiles(volumePath, filelist);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        } else {
            this.deleteFiles(null, files);
        }

        CacheManager.resumeWorker();
        CacheManager.getStats().updateMaxDft(this.maxDeleteMs);
    }

    /**
     * Returns every directory, in the parent of each volume's cache directory, whose name starts
     * with "<cacheSubdir>_". These are the names CacheVolumes.archiveDirs gives renamed
     * directories.
     */
    private static List listStaleFiles() {
        ArrayList dirs = new ArrayList();
        ArrayList<File> parents = new ArrayList<File>();

        for (String path : CacheVolumes.getVolumePaths()) {
            if (path != null) {
                parents.add((new File(path)).getParentFile());
            }
        }

        for (File parent : parents) {
            String[] files = null;

            try {
                files = parent.list();
            } catch (Exception ignore) {
                ;
            }

            if (files != null && files.length != 0) {
                int size = files.length;

                for (int i = 0; i < size; ++i) {
                    String file = files[i];
                    if (file.startsWith(CacheVolumes.getCacheSubdir() + "_")) {
                        dirs.add(parent.getPath() + "/" + file);
                    }
                }
            }
        }

        return dirs;
    }
}
