package com.uc.browser.mediaplayer.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class M3u8PlaylistTest {
    private static M3u8Playlist parse(String text) throws IOException {
        return M3u8Playlist.parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
    }

    @Test
    public void mediaPlaylistKeepsEachSegmentsOwnDuration() throws IOException {
        M3u8Playlist playlist = parse("\uFEFF#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                + "#EXTINF:9.5,first\nseg0.ts\n\n#EXT-X-DISCONTINUITY\nseg1.ts\n#EXT-X-ENDLIST\n");
        assertEquals(3, playlist.version);
        assertEquals(10, playlist.targetDuration);
        assertEquals(2, playlist.segments.size());
        M3u8Segment first = (M3u8Segment) playlist.segments.get(0);
        assertEquals("seg0.ts", first.getUri());
        assertEquals(9.5f, first.getDuration(), 0f);
        // A uri without its own #EXTINF does not inherit the previous one.
        assertEquals(-1f, ((M3u8Segment) playlist.segments.get(1)).getDuration(), 0f);
    }

    @Test
    public void masterPlaylistVariantsCarryTheirQuotedAttributes() throws IOException {
        M3u8Playlist playlist = parse("#EXTM3U\n#EXT-X-STREAM-INF:CODECS=\"avc1,mp4a\",BANDWIDTH=1280000,"
                + "RESOLUTION=640x360\nlow/index.m3u8\n#EXT-X-TARGETDURATION:x\n");
        StreamInfo info = ((M3u8Segment) playlist.segments.get(0)).getStreamInfo();
        assertEquals(1280000, info.getBandwidth());
        assertEquals("640x360", info.getResolution());
        assertEquals(-1, playlist.targetDuration);
    }

    @Test
    public void aFileThatIsNoPlaylistGivesNull() throws IOException {
        assertNull(parse("<html>\n#EXTM3U\n"));
        assertNull(parse(""));
    }
}
