/*
 * Shows the brush size as a filled, anti-aliased circle centred in the view. setProgress maps a
 * slider fraction to a pixel radius between two dimension resources and asks for a redraw, and
 * onDraw paints the circle at that radius in the colour held by paint.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.MelvaLor.internet.org.R;

public final class BrushPreviewView extends View {
    Paint paint = null;
    private int maxRadius;
    private int minRadius;
    private int radius;

    public BrushPreviewView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.settingwidget_preview_bg);
        this.paint = new Paint();
        // -1 is 0xFFFFFFFF, opaque white, which stays the colour until a caller changes paint.
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
        this.maxRadius = (int) context.getResources().getDimension(R.dimen.setting_widget_size_picker_max_radius);
        this.minRadius = (int) context.getResources().getDimension(R.dimen.setting_widget_size_picker_min_radius);
        this.radius = this.minRadius;
    }

    /** Maps a progress in [0, 1] to a radius between the min and max radius and returns it. */
    public final int setProgress(float progress) {
        float upper = 1.0F;
        if (progress > upper) {
            progress = upper;
        }

        float lower = 0.0F;
        if (progress < lower) {
            progress = lower;
        }

        // Linear interpolation truncated to int: with min 4 and max 24, progress 0.5 gives 0.5 *
        // 20 + 4 = 14.
        this.radius = (int) (progress * (float) (this.maxRadius - this.minRadius) + (float) this.minRadius);
        invalidate();
        return this.radius;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Shifting by one halves each size, so the circle is centred in the view.
        canvas.drawCircle((float) (this.getWidth() >> 1), (float) (this.getHeight() >> 1), (float) this.radius, this.paint);
        super.onDraw(canvas);
    }
}
