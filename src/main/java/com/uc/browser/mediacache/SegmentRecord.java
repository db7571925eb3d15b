/*
 * Describes one segment of a segmented download and reads it from the layout DownloadRecord.save
 * writes: a UTF key, then start, end and size as longs.
 */
package com.uc.browser.mediacache;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 分段下载的片段
 */
public final class SegmentRecord {

    /**
     * 名称
     */
    public String key;

    /**
     * 开始位置
     */
    public long start;

    /**
     * 结束位置
     */
    public long end;

    public long size;

    /**
     * 读取一个片段记录，读到文件末尾时返回null
     */
    public static SegmentRecord read(RandomAccessFile raf) throws IOException {
        // EOF at any of the four reads, even partway through a record, yields null, so a truncated
        // last record is dropped; other IOExceptions propagate.
        try {
            SegmentRecord record = new SegmentRecord();
            record.key = raf.readUTF();
            record.start = raf.readLong();
            record.end = raf.readLong();
            record.size = raf.readLong();
            return record;
        } catch (EOFException e) {
            return null;
        }
    }
}
