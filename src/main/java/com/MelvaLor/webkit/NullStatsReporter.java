package com.MelvaLor.webkit;

/** The player backend that records no playback statistics (its listener stays the no-op one). */
final class NullStatsReporter extends VideoPlayerImpl {
    @Override
    public boolean isNullStats() {
        return true;
    }
}
