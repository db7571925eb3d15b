/*
 * Draws a horizontal progress bar for the upgrade dialog: the background fills the whole view and
 * the foreground is drawn over it from the left edge. setProgress stores a percentage and
 * invalidates, so the next onDraw sizes the foreground from it. Either drawable may be left null
 * and is then skipped.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

final class ProgressView
        extends View {
    final UpgradeDialog dialog;
    private int progress;
    Drawable foreground;
    Drawable background;

    public ProgressView(final UpgradeDialog dialog, final Context context) {
        super(context);
        this.dialog = dialog;
    }

    public final void setProgress(final int progress) {
        this.progress = progress;
        this.invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        final int height = this.getHeight();
        if (this.background != null) {
            this.background.setBounds(0, 0, width, height);
            this.background.draw(canvas);
        }
        // The foreground covers the percentage of the width given by progress.
        if (this.foreground != null) {
            // Multiplying before dividing keeps integer precision: progress 40 on a 250-pixel view
            // gives 40*250/100 = 100 pixels. Nothing clamps progress here.
            this.foreground.setBounds(0, 0, this.progress * width / 100,
                    height);
            this.foreground.draw(canvas);
        }
    }
}
