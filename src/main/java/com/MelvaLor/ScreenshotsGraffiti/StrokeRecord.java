package com.MelvaLor.ScreenshotsGraffiti;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The stroke record that is replayed when undo.
 */
final class StrokeRecord extends StrokeBase {
    /**
     * Replayed with the copied paint, so undo redraws the stroke as it first looked.
     */
    public Path path;

    public Paint paint;

    final GraffitiView graffiti;

    StrokeRecord(GraffitiView graffiti) {
        super(graffiti);
        this.graffiti = graffiti;
    }
}
