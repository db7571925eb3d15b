/*
 * Callbacks for switching between pen and eraser, and for resetting.
 */
package com.MelvaLor.ScreenshotsGraffiti;

public interface GraffitiCallback {
    void enableEraser();

    void enablePen();

    void reset();
}
