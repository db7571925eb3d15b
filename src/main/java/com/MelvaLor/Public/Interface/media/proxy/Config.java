package com.MelvaLor.Public.Interface.media.proxy;

/** How the video proxy is switched: always on, always off, or by the server's setting. */
public final class Config {
    public enum Switch {
        ALL_ON, ALL_OFF, CDKEY
    }

    private Config() {
    }

    /** The server's "u3js_video_proxy" setting decides. */
    public static Switch getSwitch() {
        return Switch.CDKEY;
    }
}
