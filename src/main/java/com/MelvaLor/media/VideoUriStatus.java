package com.MelvaLor.media;

/**
 * The states of a VideoSource's uri: as given, or replaced by the target of a redirect.
 */
final class VideoUriStatus {
    static final int STATUS_DEFAULT = 0;
    static final int STATUS_REDIRECTED = 1;

    private VideoUriStatus() {
    }
}
