package com.MelvaLor.webkit;

/**
 * A scroll position the core moved from and to (recorded, and whether forced), and a scroll
 * position to restore once the content has its new size: where the user was and where to go.
 */
final class NativeLayerHolder {
    int oldX;
    int oldY;
    int newX;
    int newY;
    boolean recorded;
    boolean forced;

    boolean pending;
    boolean forceRestore;
    int userContentX;
    int userContentY;
    int targetContentX;
    int targetContentY;

    void set(int oldX, int oldY, int newX, int newY) {
        this.oldX = oldX;
        this.oldY = oldY;
        this.newX = newX;
        this.newY = newY;
    }
}
