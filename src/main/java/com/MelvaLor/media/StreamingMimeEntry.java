/*
 * Mime type entry for streaming formats, with a fixed minimum API level of 14 that
 * MediaTypeDetector checks.
 */
package com.MelvaLor.media;

final class StreamingMimeEntry {
    String mimeType;
    int mediaType;
    int minApiLevel;
    StreamingMimeEntry(String mimeType, int mediaType) {
        this.mimeType = mimeType;
        this.mediaType = mediaType;
        minApiLevel = 14;
    }
}
