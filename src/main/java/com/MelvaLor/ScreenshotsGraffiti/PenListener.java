/*
 * Applies the color and width picked in the pen setting view to the graffiti view's pen paint;
 * strokes already recorded keep their own paint copies.
 */
package com.MelvaLor.ScreenshotsGraffiti;

final class PenListener implements PenSettingListener {
    final ScreenshotPage page;

    PenListener(ScreenshotPage page) {
        this.page = page;
    }

    @Override
    public final void onPenColorSelected(int color) {
        page.graffitiView.penPaint.setColor(color);
    }

    @Override
    public final void onRotate(int strokeWidth) {
        page.graffitiView.penPaint.setStrokeWidth(strokeWidth);
    }
}
