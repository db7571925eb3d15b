package com.MelvaLor.Public.Interface.media.proxy;

/**
 * The kinds of media source: 0 any other file, 1 to 4 m3u8 (1 a .m3u8 stream, 2 a .m3u8
 * playlist, 3 and 4 the same under another extension), 5 MP4.
 */
public final class SourceType {
    public static final int UNKNOWN = -1;
    public static final int OTHER = 0;
    public static final int M3U8_STREAM = 1;
    public static final int M3U8_PLAYLIST = 2;
    public static final int M3U8_STREAM_OTHER_EXT = 3;
    public static final int M3U8_PLAYLIST_OTHER_EXT = 4;
    public static final int MP4 = 5;

    private SourceType() {
    }

    public static boolean isM3U8(int type) {
        return type >= M3U8_STREAM && type <= M3U8_PLAYLIST_OTHER_EXT;
    }

    /** The extension a proxy url gets for the kind, without the dot; "" for other kinds. */
    public static String getFileExt(int type) {
        if (isM3U8(type)) {
            return "m3u8";
        }
        return type == MP4 ? "mp4" : "";
    }

    public static String desc(int type) {
        switch (type) {
            case OTHER:
                return "other";
            case M3U8_STREAM:
                return "m3u8";
            case M3U8_PLAYLIST:
                return "m3u8 playlist";
            case M3U8_STREAM_OTHER_EXT:
                return "m3u8 (other ext)";
            case M3U8_PLAYLIST_OTHER_EXT:
                return "m3u8 playlist (other ext)";
            case MP4:
                return "mp4";
            default:
                return "unknown";
        }
    }
}
