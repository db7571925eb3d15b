package com.MelvaLor.media.proxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** The proxy tells an m3u8 list (1) and an mp4 file (5) by the first bytes of a source. */
public class FormatSnifferTest {
    private static int format(byte[] data) {
        return FormatSniffer.detectFormat(ByteBuffer.wrap(data));
    }

    private static byte[] box(String type) {
        byte[] b = new byte[12];
        b[3] = 12;
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, b, 4, 4);
        return b;
    }

    @Test
    public void listsAndMp4BoxesAreKnownAndAnythingElseIsNot() {
        assertEquals(1, format("#EXTM3U\n#EXTINF:1,\na.ts\n".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(5, format(box("ftyp")));
        assertEquals(5, format(box("moov")));
        assertEquals(0, format(box("abcd")));
        assertEquals(0, format("#EXTM3".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0, format("<html>".getBytes(StandardCharsets.US_ASCII)));
    }
}
