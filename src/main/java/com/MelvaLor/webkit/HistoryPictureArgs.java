package com.MelvaLor.webkit;

/** A history item's picture handed back to the core. */
final class HistoryPictureArgs {
    int historyIndex;
    int pictureId;
    boolean isBack;
}
