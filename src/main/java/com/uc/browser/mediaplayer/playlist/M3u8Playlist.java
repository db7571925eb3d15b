package com.uc.browser.mediaplayer.playlist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * An HLS playlist (m3u8), media or master: its version, target duration and uri lines in order.
 */
public final class M3u8Playlist {
    /** #EXT-X-VERSION; 1 when the playlist gives none. */
    public int version = 1;
    /** #EXT-X-TARGETDURATION in seconds; -1 when the playlist gives none. */
    public int targetDuration = -1;
    public List segments = new ArrayList();

    /**
     * Reads a playlist as UTF-8. Returns null when the first line is not #EXTM3U; unknown tags and
     * comments are skipped, and an unreadable number keeps the field's default.
     */
    public static M3u8Playlist parse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
            line = line.substring(1);
        }
        if (!line.trim().startsWith("#EXTM3U")) {
            return null;
        }
        M3u8Playlist playlist = new M3u8Playlist();
        float duration = -1f;
        StreamInfo streamInfo = null;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                duration = parseFloat(comma < 0 ? value : value.substring(0, comma), -1f);
            } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                streamInfo = StreamInfo.parse(line.substring(18));
            } else if (line.startsWith("#EXT-X-VERSION:")) {
                playlist.version = (int) parseFloat(line.substring(15), playlist.version);
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                playlist.targetDuration = (int) parseFloat(line.substring(22), playlist.targetDuration);
            } else if (line.charAt(0) != '#') {
                playlist.segments.add(new M3u8Segment(line, duration, streamInfo));
                duration = -1f;
                streamInfo = null;
            }
        }
        return playlist;
    }

    private static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
