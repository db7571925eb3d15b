package com.MelvaLor.media;

/**
 * The states StateTracker records for its player: what the caller last asked for.
 */
final class PlaybackState {
    static final int IDLE = 0;
    static final int PREPARE = 1;
    static final int PREPARE_ASYNC = 2;
    static final int START = 3;
    static final int PAUSE = 4;
    static final int STOP = 5;
    static final int ERROR = -1;

    private PlaybackState() {
    }
}
