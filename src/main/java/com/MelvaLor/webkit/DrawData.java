package com.MelvaLor.webkit;

/** What the core drew for one frame: its native layer tree, and whether the frame starts a video. */
final class DrawData {
    int nativeLayer;
    boolean startsVideoSession;
}
