/*
 * Holds the metadata of one segmented download and persists it to a binary file. save writes a
 * "Version:" header and version number, then each field preceded by its label as raw bytes, then
 * every SegmentRecord as key, start, end and size. load reads the same layout back, skipping each
 * label by its length; a file without the header is read from offset 0. The Cookie and Etag slots
 * are written empty and discarded on load. Both methods return false on I/O failure and close any
 * file they open.
 */
package com.uc.browser.mediacache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 分段下载中的单个下载任务
 * 
 * 它由片段（segment）构成
 */
public final class DownloadRecord {

    /**
     * 目标URL
     */
    public String videoUrl;

    /**
     * 文件大小
     */
    public long totalSize;

    /**
     * 已下载大小
     */
    public long downloadedSize;

    /**
     * 片段个数
     */
    public int numOfSegments;

    /**
     * 已下载片段个数
     */
    public int downloadedSegments;

    /**
     * 是否处于正在下载
     */
    public int inDownloaderModel;

    /**
     * 耗时
     */
    public long costTime;

    /**
     * 关键值位置
     */
    public long keyDataPosition;

    /**
     * 片段队列
     */
    public List segments = new LinkedList();

    /**
     * Set by load when the file starts with the version header.
     */
    public boolean versionFound;

    public DownloadRecord() {
        this.versionFound = false;
    }

    public final boolean load(File localFile) {
        // A missing file returns false without touching any field.
        if (localFile.exists()) {
            RandomAccessFile localRandomAccessFile = null;
            try {
                localRandomAccessFile = new RandomAccessFile(localFile, "rw");
                String str1 = localRandomAccessFile.readUTF();
                String str2 = "Version:";
                // The long after the header is read and not checked.
                if (str2.equals(str1)) {
                    localRandomAccessFile.readLong();
                    this.versionFound = true;
                }
                // Without the header, rewinding to 0 makes the label skips start from the file's
                // first byte.
                if (!this.versionFound)
                    localRandomAccessFile.seek(0L);
                // Labels are written with writeBytes, one byte per character with no length
                // prefix, so skipping label.length() bytes lands on the value that follows, e.g. 9
                // bytes for "VideoURL:".
                localRandomAccessFile.skipBytes("VideoURL:".length());
                this.videoUrl = localRandomAccessFile.readUTF();
                localRandomAccessFile.skipBytes("Cookie:".length());
                localRandomAccessFile.readUTF();
                localRandomAccessFile.skipBytes("Etag:".length());
                localRandomAccessFile.readUTF();
                localRandomAccessFile.skipBytes("TotalSize:".length());
                this.totalSize = localRandomAccessFile.readLong();
                localRandomAccessFile.skipBytes("NumOfSegments:".length());
                this.numOfSegments = localRandomAccessFile.readInt();
                localRandomAccessFile.skipBytes("InDownloaderModel:".length());
                this.inDownloaderModel = localRandomAccessFile.readInt();
                localRandomAccessFile.skipBytes("DownloadedSize:".length());
                this.downloadedSize = localRandomAccessFile.readLong();
                localRandomAccessFile.skipBytes("DownloadedSegments:".length());
                this.downloadedSegments = localRandomAccessFile.readInt();
                localRandomAccessFile.skipBytes("CostTime:".length());
                this.costTime = localRandomAccessFile.readLong();
                localRandomAccessFile.skipBytes("KeyDataPosition:".length());
                this.keyDataPosition = localRandomAccessFile.readLong();

                // Records are read until SegmentRecord.read returns null at end of file, so the
                // list size comes from the file contents, not from numOfSegments.
                this.segments.clear();
                while (true) {
                    SegmentRecord segmentRecord = SegmentRecord.read(localRandomAccessFile);
                    if (null != segmentRecord) {
                        this.segments.add(segmentRecord);
                        continue;
                    }
                    break;
                }
            } catch (FileNotFoundException localFileNotFoundException) {
                // A short or unreadable header makes load return false, but fields assigned before
                // the failure keep their new values.
                return false;
            } catch (IOException localIOException) {
                return false;
            } finally {
                CacheFiles.closeQuietly(localRandomAccessFile);
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean save(File localFile) {
        RandomAccessFile localRandomAccessFile = null;
        try {
            // Mode "rw" does not truncate an existing file, which is why the length is cut at the
            // end.
            localRandomAccessFile = new RandomAccessFile(localFile, "rw");

            // Written after the header; load reads it but ignores it.
            long currentVersion = 53L;
            String videoUrl = this.videoUrl;
            String cookie = "";
            String etag = "";
            localRandomAccessFile.writeUTF("Version:");
            localRandomAccessFile.writeLong(currentVersion);
            localRandomAccessFile.writeBytes("VideoURL:");
            localRandomAccessFile.writeUTF(videoUrl);
            localRandomAccessFile.writeBytes("Cookie:");
            localRandomAccessFile.writeUTF(cookie);
            localRandomAccessFile.writeBytes("Etag:");
            localRandomAccessFile.writeUTF(etag);
            localRandomAccessFile.writeBytes("TotalSize:");
            localRandomAccessFile.writeLong(this.totalSize);
            localRandomAccessFile.writeBytes("NumOfSegments:");
            localRandomAccessFile.writeInt(this.numOfSegments);
            localRandomAccessFile.writeBytes("InDownloaderModel:");
            localRandomAccessFile.writeInt(this.inDownloaderModel);
            localRandomAccessFile.writeBytes("DownloadedSize:");
            localRandomAccessFile.writeLong(this.downloadedSize);
            localRandomAccessFile.writeBytes("DownloadedSegments:");
            localRandomAccessFile.writeInt(this.downloadedSegments);
            localRandomAccessFile.writeBytes("CostTime:");
            localRandomAccessFile.writeLong(this.costTime);
            localRandomAccessFile.writeBytes("KeyDataPosition:");
            localRandomAccessFile.writeLong(this.keyDataPosition);

            // Field order must match SegmentRecord.read: UTF key, then start, end and size as
            // longs.
            for (Iterator localIterator = this.segments.iterator(); localIterator
                    .hasNext();) {
                SegmentRecord segment = (SegmentRecord) localIterator.next();
                localRandomAccessFile.writeUTF(segment.key);
                localRandomAccessFile.writeLong(segment.start);
                localRandomAccessFile.writeLong(segment.end);
                localRandomAccessFile.writeLong(segment.size);
            }
            // Cuts off bytes left from a longer earlier save, so load's read-until-EOF loop sees
            // no stale records.
            localRandomAccessFile.setLength(localRandomAccessFile.getFilePointer());
        } catch (Exception localException) {
            return false;
        } finally {
            CacheFiles.closeQuietly(localRandomAccessFile);
        }
        return true;
    }
}
