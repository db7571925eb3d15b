/*
 * Sets the eraser paint's stroke width in the page's graffiti view to each value the size picker
 * reports.
 */
package com.MelvaLor.ScreenshotsGraffiti;

//size picker view callback
final class EraserWidthListener implements RotationListener {
    final ScreenshotPage page;

    EraserWidthListener(ScreenshotPage page) {
        this.page = page;
    }

    @Override
    public final void onRotate(int value) {
        page.graffitiView.eraserPaint.setStrokeWidth(value);
    }
}
