/*
 * Draws the active skin as the view's own content instead of an image. The solidBackground flag
 * paints plain darker gray. Otherwise, when SkinPainter reports an active skin, the whole view
 * rect is painted: as the full area (kind 3) when the view is exactly DeviceInfo.sizeB tall, and
 * as the kind 0 band in every other case.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public final class SkinPreviewImageView extends ImageView {
    private Rect drawingRect = new Rect();
    private Paint drawPaint = new Paint();
    boolean solidBackground = false;
    boolean showOverlay;

    public SkinPreviewImageView(Context context) {
        super(context);
        this.drawPaint.setAntiAlias(true);
        this.drawPaint.setFilterBitmap(true);
        this.showOverlay = false;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.solidBackground) {
            canvas.drawPaint(ViewHelper2.clearPaint);
            canvas.drawColor(getResources().getColor(android.R.color.darker_gray));
        } else if (SkinPainter.isSkinActive()) {
            if (this.showOverlay) {
                canvas.drawPaint(ViewHelper2.clearPaint);
            }
            getDrawingRect(this.drawingRect);
            if (this.drawingRect.height() == DeviceInfo.sizeB) {
                SkinPainter.drawSkinWithPaint(canvas, this.drawingRect, 3, this.drawPaint);
            } else {
                SkinPainter.drawSkinWithPaint(canvas, this.drawingRect, 0, this.drawPaint);
            }
        }
    }
}
