package com.MelvaLor.media.core;

import com.MelvaLor.media.util.PlayerCore;

import java.net.URI;

/**
 * Takes the lines of an M3U8 list into a PlayerCore. A variant list gives the entry of the
 * highest bandwidth within the config's limit (the first variant if all are above it); a media
 * list gives an entry for its own url, with its segments. Urls are resolved against the list's.
 */
public final class M3u8Parser {
    private final String baseUrl;
    private final PlayerCore core;
    private final ParserConfig config;
    private boolean variantPending;
    private int pendingBandwidth;
    private double pendingDuration = -1;
    private PlayerCore.Entry bestVariant;
    private PlayerCore.Entry firstVariant;

    public M3u8Parser(String baseUrl, PlayerCore core, ParserConfig config) {
        this.baseUrl = baseUrl;
        this.core = core;
        this.config = config;
    }

    void onLine(String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("#EXT-X-STREAM-INF:")) {
            variantPending = true;
            pendingBandwidth = attribute(line, "BANDWIDTH");
        } else if (line.startsWith("#EXTINF:")) {
            String value = line.substring(8);
            int comma = value.indexOf(',');
            try {
                pendingDuration = Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
            } catch (NumberFormatException e) {
                pendingDuration = 0;
            }
        } else if (line.equals("#EXT-X-ENDLIST")) {
            core.setEnded(true);
        } else if (!line.startsWith("#")) {
            String url = resolve(line);
            if (variantPending) {
                PlayerCore.Entry variant = new PlayerCore.Entry(url, false, pendingBandwidth);
                if (firstVariant == null) {
                    firstVariant = variant;
                }
                if (pendingBandwidth <= config.maxBandwidth
                        && (bestVariant == null || pendingBandwidth > bestVariant.bandwidth)) {
                    bestVariant = variant;
                }
                variantPending = false;
            } else if (pendingDuration >= 0) {
                core.addSegment(url, pendingDuration);
                pendingDuration = -1;
            }
        }
    }

    void finish() {
        if (firstVariant != null) {
            core.entry = bestVariant != null ? bestVariant : firstVariant;
        } else if (!core.segments.isEmpty()) {
            core.entry = new PlayerCore.Entry(baseUrl, true, 0);
        }
    }

    private String resolve(String url) {
        try {
            return URI.create(baseUrl).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private static int attribute(String line, String name) {
        int at = line.indexOf(name + "=");
        while (at > 0 && line.charAt(at - 1) != ':' && line.charAt(at - 1) != ',') {
            at = line.indexOf(name + "=", at + 1);
        }
        if (at < 0) {
            return 0;
        }
        int start = at + name.length() + 1;
        int end = start;
        while (end < line.length() && Character.isDigit(line.charAt(end))) {
            end++;
        }
        try {
            return Integer.parseInt(line.substring(start, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
