package com.MelvaLor.ScreenshotsGraffiti;

/**
 * The pen or eraser stroke base.
 */
class StrokeBase {
    /**
     * 0 for pen, 1 for eraser, copied from GraffitiView.mode.
     */
    public byte type;

    final GraffitiView graffiti;

    StrokeBase(GraffitiView graffiti) {
        this.graffiti = graffiti;
    }
}
