/*
 * Pairs a mime type with the media type MediaTypeDetector returns for it.
 */
package com.MelvaLor.media;

final class MimeTypeEntry {
    String mimeType;
    int mediaType;
    MimeTypeEntry(String mimeType, int mediaType) {
        this.mimeType = mimeType;
        this.mediaType = mediaType;
    }
}
