package com.MelvaLor.media.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MediaUtilsTest {
    @Test
    public void contentTypeIsMatchedOnTheFileSuffixOnly() {
        assertTrue(MediaUtils.matchesContentType("http://host:8080/v/clip.MP4?name=a.flv#t", ".mp4"));
        assertFalse(MediaUtils.matchesContentType("http://host/v/clip?name=a.mp4", ".mp4"));
        assertFalse(MediaUtils.matchesContentType(null, ".mp4"));
    }

    @Test
    public void relativeUrlsResolveAgainstTheBase() {
        assertEquals("http://h/x/y.ts", MediaUtils.resolveUrl("http://h/a/b.m3u8?k=1", "/x/y.ts"));
        assertEquals("http://h/a/y.ts", MediaUtils.resolveUrl("http://h/a/b.m3u8?k=1", "y.ts"));
        assertEquals("https://o/z", MediaUtils.resolveUrl("http://h/a/b", "https://o/z"));
    }

    @Test
    public void timeDropsTheHoursFieldUnderAnHour() {
        assertEquals("1:02:03", MediaUtils.formatTime(3723000));
        assertEquals("01:05", MediaUtils.formatTime(65000));
    }
}
