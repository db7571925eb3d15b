/*
 * Performs one full local video scan as a Runnable. It first gathers every group of candidate
 * folders from MyVideoScanner, then scans each group with its matching filter from the scanner.
 * Each non-empty result is reported with a source id and appended to one list of
 * VideoDownloadItem. It then records the total count, adds media store videos that were not
 * already found, sorts the list with the scanner's comparator and posts it to the scanner's
 * handler as message 1. The filters, comparator and handler are all fields of the shared
 * MyVideoScanner passed in at construction.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.MelvaLor.app.AppContext;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.upload.StatsRecord;
import com.uc.stat.wa.WaStat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ScanTask implements Runnable {
    final MyVideoScanner scanner;

    private ScanTask(MyVideoScanner myVideoScanner) {
        this.scanner = myVideoScanner;
    }

    ScanTask(MyVideoScanner myVideoScanner, byte b) {
        this(myVideoScanner);
    }

    @Override
    public final void run() {
        // Uses the same event name as the StatsRecord that is ended further down with the item
        // count.
        PlayerStatsReporter.reportVideoEvent("ac_scan1");
        List<VideoDownloadItem> arrayList = new ArrayList();
        // All directory lists are fetched before any files are scanned, so the scan order below is
        // set only by the order of the blocks.
        List dirs = MyVideoScanner.getCommonVideoDirs(this.scanner);
        List m3u8Dirs = MyVideoScanner.findYoukuDirs();
        List playDirs = MyVideoScanner.findKBrowserDirs();
        List dbDirs = MyVideoScanner.findQQLiveDirs();
        List cacheDirs = MyVideoScanner.findFunshionDirs();
        List videoFileDirs = MyVideoScanner.findQQBrowserDirs();
        List offlineDirs = MyVideoScanner.findBaiduBrowserDirs();
        List tdDirs = MyVideoScanner.findKankanDirs();
        MyVideoScanner.findSohuVideoDirs();
        // The app's own downloads go into the list first and are reported under source id 18.
        List storeItems = MyVideoScanner.scanOwnDownloads(this.scanner);
        if (!storeItems.isEmpty()) {
            PlayerStatsReporter.reportScan("18", storeItems.size());
            arrayList.addAll(storeItems);
        }
        if (!dirs.isEmpty()) {
            Iterator it = dirs.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                // Common folders are scanned with dirFilter. They are reported under a channel id
                // derived from each folder's absolute path, whereas the other groups use fixed
                // ids.
                List scanFiles = MyVideoScanner.scanFiles(file, this.scanner.dirFilter);
                if (!scanFiles.isEmpty()) {
                    PlayerStatsReporter.reportScan(MyVideoScanner.getChannelId(this.scanner, file.getAbsolutePath()), scanFiles.size());
                    arrayList.addAll(scanFiles);
                }
            }
        }
        // With the system player, the m3u8 folder group is skipped entirely, and the play filter
        // below is told to ignore m3u8 play entries.
        boolean isSystemPlayer = VideoUtils.isSystemPlayer();
        if (!(m3u8Dirs.isEmpty() || isSystemPlayer)) {
            Iterator it = m3u8Dirs.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                // Results pass through enrichFromInfo before the emptiness check, so the reported
                // count is that of the enriched list.
                List scanFiles = MyVideoScanner.enrichFromInfo(MyVideoScanner.scanFiles(file, this.scanner.m3u8Filter));
                if (!scanFiles.isEmpty()) {
                    PlayerStatsReporter.reportScan(MyVideoScanner.getChannelId(this.scanner, file.getAbsolutePath()), scanFiles.size());
                    arrayList.addAll(scanFiles);
                }
            }
        }
        if (!tdDirs.isEmpty()) {
            Iterator it = tdDirs.iterator();
            while (it.hasNext()) {
                List scanFiles = MyVideoScanner.scanFiles((File) it.next(), this.scanner.tdFilter);
                if (!scanFiles.isEmpty()) {
                    PlayerStatsReporter.reportScan("19", scanFiles.size());
                    arrayList.addAll(scanFiles);
                }
            }
        }
        if (!playDirs.isEmpty()) {
            // playFilter is a field of the shared scanner, so this flag stays set on it after the
            // scan as well.
            this.scanner.playFilter.ignoreM3u8Play = isSystemPlayer;
            Iterator it = playDirs.iterator();
            while (it.hasNext()) {
                List scanFiles = MyVideoScanner.enrichFromTaskInfo(MyVideoScanner.scanFiles((File) it.next(), this.scanner.playFilter));
                if (!scanFiles.isEmpty()) {
                    PlayerStatsReporter.reportScan("12", scanFiles.size());
                    arrayList.addAll(scanFiles);
                }
            }
        }
        // dirs is reused here to hold loose video files returned by listRootVideoFiles, which are
        // reported under id 13.
        dirs = MyVideoScanner.listRootVideoFiles(this.scanner);
        if (!dirs.isEmpty()) {
            PlayerStatsReporter.reportScan("13", dirs.size());
            arrayList.addAll(dirs);
        }
        if (!dbDirs.isEmpty()) {
            Iterator it2 = dbDirs.iterator();
            while (it2.hasNext()) {
                List scanFiles2 = MyVideoScanner.scanFiles((File) it2.next(), this.scanner.dbFilter);
                if (!scanFiles2.isEmpty()) {
                    PlayerStatsReporter.reportScan("14", scanFiles2.size());
                    arrayList.addAll(scanFiles2);
                }
            }
        }
        if (!cacheDirs.isEmpty()) {
            Iterator it2 = cacheDirs.iterator();
            while (it2.hasNext()) {
                List scanFiles2 = MyVideoScanner.scanFiles((File) it2.next(), this.scanner.cacheDirFilter);
                if (!scanFiles2.isEmpty()) {
                    PlayerStatsReporter.reportScan("8", scanFiles2.size());
                    arrayList.addAll(scanFiles2);
                }
            }
        }
        if (!videoFileDirs.isEmpty()) {
            Iterator it2 = videoFileDirs.iterator();
            while (it2.hasNext()) {
                List scanFiles2 = MyVideoScanner.scanFiles((File) it2.next(), this.scanner.videoFileFilter);
                if (!scanFiles2.isEmpty()) {
                    for (int i = 0; i < scanFiles2.size(); i++) {
                        VideoDownloadItem videoDownloadItem = (VideoDownloadItem) scanFiles2.get(i);
                        // Items whose URL ends in m3u8 are given the title qqm. The set call
                        // stores the same object back at its index.
                        if (videoDownloadItem.getUrl().endsWith("m3u8")) {
                            videoDownloadItem.setTitle("qqm");
                            scanFiles2.set(i, videoDownloadItem);
                        }
                    }
                    PlayerStatsReporter.reportScan("1", scanFiles2.size());
                    arrayList.addAll(scanFiles2);
                }
            }
        }
        if (!offlineDirs.isEmpty()) {
            Iterator it = offlineDirs.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                List scanFiles = MyVideoScanner.enrichFromMeta(MyVideoScanner.scanFiles(file, this.scanner.offlineCfgFilter));
                // This is the only scan result checked for null before use.
                if (scanFiles != null && !scanFiles.isEmpty()) {
                    PlayerStatsReporter.reportScan("2", scanFiles.size());
                    arrayList.addAll(scanFiles);
                }
            }
        }
        // The sc_n count covers the directory scans only, because media store items are added
        // after it is recorded.
        int size = arrayList.size();
        StatsRecord createEvent = StatEventFactory.createEvent("ac_scan1");
        createEvent.put("sc_n", String.valueOf(size));
        WaStat.getInstance().recordEventEnd(createEvent);
        // Cover URLs of the scanned items act as the duplicate key for the media store entries
        // checked below.
        Set hashSet = new HashSet();
        for (VideoDownloadItem videoDownloadItem2 : arrayList) {
            hashSet.add(videoDownloadItem2.getCoverUrl());
        }
        // Add existing media store entries that the directory scans did not find
        dirs = MyVideoScanner.loadMediaStoreVideos(AppContext.getApplicationContext());
        if (dirs != null && !dirs.isEmpty()) {
            // Walks the media store list from its last index down to 0. Order does not matter here
            // because the merged list is sorted afterwards.
            for (size = dirs.size() - 1; size >= 0; size--) {
                VideoDownloadItem videoDownloadItem2 = (VideoDownloadItem) dirs.get(size);
                File file2 = new File(videoDownloadItem2.getCoverUrl());
                // A media store entry is kept only if its file exists, has a video extension, is
                // not already present by cover URL, is not a .ts file and passes isVideoCandidate.
                // Adding its key to the set also rejects repeats within the media store list
                // itself.
                if (file2.exists() && VideoUtils.hasVideoExtension(file2.getName()) && !hashSet.contains(videoDownloadItem2.getCoverUrl()) && !file2.getName().endsWith(".ts") && MyVideoScanner.isVideoCandidate(file2)) {
                    // fileSize is assigned the file's last-modified time in milliseconds.
                    videoDownloadItem2.fileSize = file2.lastModified();
                    arrayList.add(videoDownloadItem2);
                    hashSet.add(videoDownloadItem2.getCoverUrl());
                }
            }
        }
        // Sorting happens after all sources are merged, so the final order comes from the
        // comparator, not from the scan order.
        Collections.sort(arrayList, this.scanner.comparator);
        Message obtain = Message.obtain();
        obtain.what = 1;
        obtain.obj = arrayList;
        // The whole list travels as obj of message what=1, and this task keeps no further
        // reference to it.
        this.scanner.handler.sendMessage(obtain);
    }
}
