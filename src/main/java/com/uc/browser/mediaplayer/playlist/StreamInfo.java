package com.uc.browser.mediaplayer.playlist;

/**
 * The attributes of a variant stream in a master playlist (#EXT-X-STREAM-INF).
 */
public final class StreamInfo {
    private final int bandwidth;
    private final String resolution;

    StreamInfo(int bandwidth, String resolution) {
        this.bandwidth = bandwidth;
        this.resolution = resolution;
    }

    /** Bits per second; 0 when the playlist gives none or an unreadable one. */
    public int getBandwidth() {
        return bandwidth;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Reads an attribute list such as {@code BANDWIDTH=1280000,CODECS="a,b",RESOLUTION=640x360};
     * commas inside quotes do not split attributes.
     */
    static StreamInfo parse(String attributes) {
        int bandwidth = 0;
        String resolution = null;
        int i = 0;
        int n = attributes.length();
        while (i < n) {
            int eq = attributes.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String name = attributes.substring(i, eq).trim();
            int j = eq + 1;
            String value;
            if (j < n && attributes.charAt(j) == '"') {
                int close = attributes.indexOf('"', j + 1);
                if (close < 0) {
                    close = n;
                }
                value = attributes.substring(j + 1, close);
                j = close + 1;
                int comma = attributes.indexOf(',', j);
                j = comma < 0 ? n : comma;
            } else {
                int comma = attributes.indexOf(',', j);
                if (comma < 0) {
                    comma = n;
                }
                value = attributes.substring(j, comma).trim();
                j = comma;
            }
            if ("BANDWIDTH".equalsIgnoreCase(name)) {
                try {
                    bandwidth = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    bandwidth = 0;
                }
            } else if ("RESOLUTION".equalsIgnoreCase(name)) {
                resolution = value;
            }
            i = j + 1;
        }
        return new StreamInfo(bandwidth, resolution);
    }
}
