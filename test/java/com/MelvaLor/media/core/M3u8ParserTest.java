package com.MelvaLor.media.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.MelvaLor.media.util.PlayerCore;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The proxy reads a page's m3u8 list to choose what to play and where seeks land. */
public class M3u8ParserTest {
    private static PlayerCore parse(String url, String list, int maxBandwidth) throws IOException {
        PlayerCore core = new PlayerCore();
        ParserConfig config = new ParserConfig();
        config.maxBandwidth = maxBandwidth;
        ParserFactory.create(ParserType.M3U8)
                .parse(list.getBytes(StandardCharsets.UTF_8), new M3u8Parser(url, core, config));
        return core;
    }

    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000\nlow/index.m3u8\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=2000000\nhigh/index.m3u8\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1200000\nmid/index.m3u8\n";

    @Test
    public void aVariantListGivesTheHighestBandwidthWithinTheLimit() throws IOException {
        PlayerCore core = parse("http://v.test/a/master.m3u8", MASTER, 1500000);
        assertEquals("http://v.test/a/mid/index.m3u8", core.entry.url);
        assertFalse(core.isEnabled());
        assertEquals("http://v.test/a/high/index.m3u8",
                parse("http://v.test/a/master.m3u8", MASTER, Integer.MAX_VALUE).entry.url);
        // All above the limit: the first one.
        assertEquals("http://v.test/a/low/index.m3u8",
                parse("http://v.test/a/master.m3u8", MASTER, 1000).entry.url);
        // The average bandwidth written first is not taken for the peak one.
        assertEquals("http://v.test/a/low/index.m3u8", parse("http://v.test/a/master.m3u8", "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=700000,BANDWIDTH=800000\nlow/index.m3u8\n"
                + "#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=1400000,BANDWIDTH=2000000\nhigh/index.m3u8\n",
                1500000).entry.url);
    }

    @Test
    public void aMediaListIsPlayedThroughTheProxyWithSeeksOnSegmentStarts() throws IOException {
        PlayerCore core = parse("http://v.test/a/index.m3u8", "\uFEFF#EXTM3U\r\n"
                + "#EXTINF:10.0,\r\nseg0.ts\r\n#EXTINF:5,title\r\n/b/seg1.ts\r\n"
                + "#EXTINF:8\r\nhttp://cdn.test/seg2.ts\r\n#EXT-X-ENDLIST\r\n", Integer.MAX_VALUE);
        assertTrue(core.isEnabled());
        assertEquals("http://v.test/a/index.m3u8", core.entry.url);
        assertEquals("[http://v.test/a/seg0.ts, http://v.test/b/seg1.ts, http://cdn.test/seg2.ts]",
                core.segments.toString());
        assertEquals(23.0, core.duration, 0.0);
        assertEquals(10000, core.adjustSeekPosition(12000));
        assertEquals(0, core.adjustSeekPosition(9999));
    }

    @Test
    public void dataThatIsNoM3u8ListIsRejected() {
        try {
            parse("http://v.test/a.m3u8", "<html></html>", Integer.MAX_VALUE);
            fail();
        } catch (IOException expected) {
        }
    }
}
