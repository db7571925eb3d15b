package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A video played as a row of segment urls, and the copy a player keeps of it. */
public class VideoPlayInfoTest {
    @Test
    public void segmentsArePlayedInTurnAndACopyWalksOnItsOwn() throws CloneNotSupportedException {
        VideoPlayInfo info = new VideoPlayInfo();
        assertNull(info.current());
        info.addUrl("http://v.test/1.flv");
        info.addUrl("http://v.test/2.flv");
        // Before the first next(), the first segment is the current one.
        assertEquals("http://v.test/1.flv", info.current());
        assertEquals("http://v.test/1.flv", info.next());
        assertTrue(info.hasNext());

        VideoPlayInfo copy = info.copy();
        copy.addUrl("http://v.test/3.flv");
        assertEquals("http://v.test/2.flv", info.next());
        assertFalse(info.hasNext());
        assertNull(info.next());
        assertEquals("http://v.test/2.flv", info.getDownloadKey());
        assertEquals(2, info.count());

        assertEquals("http://v.test/1.flv", copy.current());
        assertEquals("http://v.test/2.flv", copy.next());
        assertEquals("http://v.test/3.flv", copy.next());
        assertTrue(copy.qualities.isEmpty());
    }
}
