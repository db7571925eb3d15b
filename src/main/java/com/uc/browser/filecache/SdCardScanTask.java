/*
 * Body of the SDCardScan thread. Holding a lock, it records the media-list paths as favourites and
 * walks the directories below rootPath with a ScanFileFilter. It posts SdCardDoneTask to the
 * scanner's handler only when the walk was not stopped.
 */
package com.uc.browser.filecache;

import android.text.TextUtils;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

final class SdCardScanTask implements Runnable {
    SdCardScanTask(SdCardScanner scanner, List paths) {
        super();
        this.scanner = scanner;
        this.$path = paths;
    }

    final List $path;

    final SdCardScanner scanner;

    @Override
    public final void run() {
        // The whole walk holds the monitor of the manager's cache.pending, so other code
        // synchronized on that object waits until the walk ends.
        synchronized (FileCacheManager.getInstance().cache.pending) {
            // Done before any accept call checks isFavorite.
            FileCacheManager.getInstance().setFavoritePaths($path);
            SdCardScanner sdcard =  scanner;
            try {
                if (!TextUtils.isEmpty(sdcard.rootPath)) {
                    File root = new File(sdcard.rootPath);
                    if (root.exists() && root.isDirectory()) {
                        // The filter queues matching files while the directories are walked breadth first.
                        ScanFileFilter filter = new ScanFileFilter(sdcard);
                        LinkedList fifo = new LinkedList();
                        // listFiles returns null when the directory cannot be read, which ends the
                        // walk with nothing queued.
                        File[] items = root.listFiles(filter);
                        if (items != null) {
                            for (int i = 0; i < items.length; i++) {
                                if (items[i].isDirectory()) {
                                    fifo.add(items[i]);
                                }
                            }
                            // Checking state here and in accept lets close() end the walk between
                            // directories or mid-listing; an empty fifo is the normal end.
                            while (!fifo.isEmpty() && sdcard.state == 1) {
                                File dir = (File) fifo.removeFirst();
                                // Rechecked because the entry may have changed since it was
                                // queued.
                                if (dir.isDirectory()) {
                                    File[] dirItems = dir.listFiles(filter);
                                    if (dirItems != null) {
                                        for (int i = 0; i < dirItems.length; i++) {
                                            if (dirItems[i].isDirectory()) {
                                                fifo.add(dirItems[i]);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ScanAbortException exception) {
            } catch (Exception exception2) {
                // Any other failure is logged and ends the walk; the done task is still posted if
                // state is 1.
                ErrorReporter.logException();
            }
            // A walk stopped by close() leaves state 0, so no SdCardDoneTask is posted and the
            // listener gets no onStop.
            if (scanner.state == 1) {
                sdcard.handler.post(new SdCardDoneTask(this));
            }
            return;
        }
    }
}
