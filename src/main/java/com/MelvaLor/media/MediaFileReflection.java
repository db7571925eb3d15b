/*
 * Holds lookups for mime-type classification. These are reflected static methods of
 * android.media.MediaFile, resolved once when the class loads, and two tables of mime types that
 * MediaTypeDetector scans in order.
 */
package com.MelvaLor.media;

import java.lang.reflect.Method;

final class MediaFileReflection {

    static Method getFileTypeForMimeTypeMethod;
    static Method isAudioFileTypeMethod;
    static Method isVideoFileTypeMethod;
    static Method isPlayListFileTypeMethod;

    static {
        try {
            Class<?> MediaFileClass = Class.forName("android.media.MediaFile");
            getFileTypeForMimeTypeMethod = MediaFileClass.getMethod("getFileTypeForMimeType", String.class);
            isAudioFileTypeMethod = MediaFileClass.getMethod("isAudioFileType", int.class);
            isVideoFileTypeMethod = MediaFileClass.getMethod("isVideoFileType", int.class);
            isPlayListFileTypeMethod = MediaFileClass.getMethod("isPlayListFileType", int.class);
        } catch (Exception e) {
            // Any failure, even after some lookups succeeded, clears all four. A non-null
            // getFileTypeForMimeTypeMethod therefore means the other three are usable too.
            isPlayListFileTypeMethod = null;
            isVideoFileTypeMethod = null;
            isAudioFileTypeMethod = null;
            getFileTypeForMimeTypeMethod = null;
        }
    }

    static MimeTypeEntry[] mimeTypeEntries = {
            new MimeTypeEntry("video/3gpp", 20),
            new MimeTypeEntry("video/x-3gp", 20),
            new MimeTypeEntry("video/mp4", 20),
            new MimeTypeEntry("video/x-mp4", 20),
            new MimeTypeEntry("video/x-flv", 9),
    };

    /**
     * Each entry gets a minimum API level from its constructor, and MediaTypeDetector applies that
     * gate only to this table, not to the plain one above.
     */
    static StreamingMimeEntry[] streamingEntries = {
            new StreamingMimeEntry("video/webm", 11),
            new StreamingMimeEntry("application/vnd.apple.mpegurl", 2),
            new StreamingMimeEntry("application/mpegurl", 2),
            new StreamingMimeEntry("application/x-mpegurl", 2),
    };
}
