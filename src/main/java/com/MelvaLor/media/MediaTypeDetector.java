/*
 * Maps a mime type to an integer media type. It tries, in order, a fixed table, a streaming table
 * gated by API level and player type, and then the platform's hidden MediaFile classification; 0
 * means nothing matched.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

public final class MediaTypeDetector {

    public static int detectMediaType(String mimeType) {
        if (mimeType == null || mimeType.length() == 0) {
            return 1;
        }

        for (MimeTypeEntry e : MediaFileReflection.mimeTypeEntries) {
            // Matches when the given text occurs inside an entry, so both video/mp4 and plain mp4
            // return that entry's type.
            if (e.mimeType.indexOf(mimeType) != -1) {
                return e.mediaType;
            }
        }

        final int apiLevel = com.MelvaLor.utils.FileUtils.getApiLevel();
        for (StreamingMimeEntry e : MediaFileReflection.streamingEntries) {
            if (e.mimeType.indexOf(mimeType) != -1) {
                // Below the entry's minimum API level, a match is still accepted for non-webm
                // input when the current player is not the system one. Otherwise -1 is returned
                // without trying the later steps.
                if (apiLevel >= e.minApiLevel) {
                    return e.mediaType;
                }
                if (mimeType.indexOf("webm") == -1 && !PlayerType.isSystem(VideoViewFactory.getPlayerType())) {
                    return e.mediaType;
                }
                return -1;
            }
        }

        if (MediaFileReflection.getFileTypeForMimeTypeMethod != null) {
            try {
                // Any reflection error falls through to the final return of 0.
                int fileType = (Integer) MediaFileReflection.getFileTypeForMimeTypeMethod.invoke(null, mimeType);
                if ((Boolean) MediaFileReflection.isAudioFileTypeMethod.invoke(null, fileType) ||
                        (Boolean) MediaFileReflection.isVideoFileTypeMethod.invoke(null, fileType) ||
                        (Boolean) MediaFileReflection.isPlayListFileTypeMethod.invoke(null, fileType)) {
                    return 10;
                }
            } catch (Exception e) {
            }
        }

        return 0;
    }
}
