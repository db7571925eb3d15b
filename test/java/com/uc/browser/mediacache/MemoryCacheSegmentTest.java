package com.uc.browser.mediacache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.Downloader;

import org.junit.Test;

import java.util.Arrays;

/** A piece of a video held in memory while the player reads it once, in order. */
public class MemoryCacheSegmentTest {
    /** A player reading the segment: its read point is what the segment last set. */
    static final class Reader implements DownloadObserver {
        long point;

        @Override public long getState() { return point; }
        @Override public void setChunkLimit(long size) { point = size; }
        @Override public void onAttached(Downloader task) { }
        @Override public Downloader start() { return null; }
        @Override public void onStateChanged(Downloader task, int state) { }
        @Override public void onDataUpdated(Downloader task, int offset, long mode, int n) { }
        @Override public void onProgressUpdated(Downloader task, long downloadedBytes) { }
        @Override public void setTag(Object obj) { }
        @Override public Object getTag() { return null; }
        @Override public void setTimeout(long millis) { }
        @Override public ConsumerMode getConsumerMode() { return null; }
    }

    private static byte[] bytes(int from, int to) {
        byte[] b = new byte[to - from];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (from + i);
        }
        return b;
    }

    @Test
    public void downloadedBytesAreReadInOrderAndAForwardSeekSkipsThem() {
        MemoryCacheSegment segment = new MemoryCacheSegment("http://v.test/a.mp4", 100, 10);
        Reader reader = new Reader();
        assertEquals(6, segment.write(bytes(0, 6), 0, 6));
        assertTrue(segment.canServeAt(103));
        assertFalse(segment.canServeAt(106));

        byte[] dest = new byte[4];
        assertEquals(4, segment.readFor(reader, dest, 4));
        assertArrayEquals(bytes(0, 4), dest);
        assertEquals(0, segment.seek(reader, 105));
        assertEquals(1, segment.readFor(reader, dest, 4));
        assertEquals(5, dest[0]);
        // Nothing more downloaded yet.
        assertEquals(0, segment.readFor(reader, dest, 4));

        // The rest fills the segment; more than its size is cut off, then it is full.
        assertEquals(4, segment.write(bytes(6, 20), 0, 14));
        assertEquals(-1, segment.write(bytes(0, 1), 0, 1));
        Arrays.fill(dest, (byte) 0);
        assertEquals(4, segment.readFor(reader, dest, 8));
        assertArrayEquals(bytes(6, 10), dest);
        assertEquals(-1, segment.readFor(reader, dest, 4));
        assertEquals(-2, segment.readFor(null, dest, 4));
    }

    @Test
    public void aBackwardSeekDropsTheBufferAndWritesCountFromTheTarget() {
        MemoryCacheSegment segment = new MemoryCacheSegment("http://v.test/a.mp4", 0, 10);
        Reader reader = new Reader();
        segment.write(bytes(0, 8), 0, 8);
        segment.readFor(reader, new byte[6], 6);
        assertEquals(0, segment.seek(reader, 2));
        assertEquals(2, reader.point);
        assertFalse(segment.canServeAt(4));
        assertEquals(8, segment.write(bytes(2, 20), 0, 18));
        byte[] dest = new byte[3];
        assertEquals(3, segment.readFor(reader, dest, 3));
        assertArrayEquals(bytes(2, 5), dest);
        // Outside the segment: no seek.
        assertEquals(-2, segment.seek(reader, 10));
    }
}
