package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * An image view that fits its bitmap to the view (the base matrix) and zooms it about a point
 * (the zoom matrix).
 */
public class ImageViewTouchBase extends ImageView {

    /** The view the zoom animation steps are posted to. */
    final View hostView;
    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix zoomMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    protected RotatableBitmap bitmap;
    private Runnable pendingLayout;

    public ImageViewTouchBase(Context context) {
        super(context);
        hostView = this;
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = pendingLayout;
        if (r != null) {
            pendingLayout = null;
            r.run();
        }
        if (bitmap != null && changed) {
            fitToView(bitmap, baseMatrix);
            setImageMatrix(getDisplayMatrix());
        }
    }

    /** Shows a bitmap, fitted to the view; resetViewport drops any zoom. */
    public void setImageBitmap(RotatableBitmap rotatable, boolean resetViewport) {
        if (getWidth() <= 0) {
            pendingLayout = new ViewportResetRunnable(this, rotatable, resetViewport);
            return;
        }
        bitmap = rotatable;
        if (rotatable != null && rotatable.bitmap != null) {
            setImageDrawable(new BitmapDrawable(getResources(), rotatable.bitmap));
            fitToView(rotatable, baseMatrix);
        } else {
            setImageDrawable(null);
            baseMatrix.reset();
        }
        if (resetViewport) {
            zoomMatrix.reset();
        }
        setImageMatrix(getDisplayMatrix());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmap(new RotatableBitmap(bm), true);
    }

    /** Puts another bitmap of the same picture in place, keeping the zoom. */
    public final void replaceBitmap(Bitmap bm) {
        setImageBitmap(new RotatableBitmap(bm), false);
    }

    private void fitToView(RotatableBitmap rotatable, Matrix matrix) {
        float w = getWidth();
        float h = getHeight();
        float bw = rotatable.getRotatedWidth();
        float bh = rotatable.getRotatedHeight();
        matrix.reset();
        if (bw <= 0 || bh <= 0) {
            return;
        }
        float scale = Math.min(w / bw, h / bh);
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
    }

    protected final Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    /** The zoom over the fitted size: 1 when not zoomed. */
    public final float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale about the view point centerX, centerY. */
    public void zoomTo(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        zoomMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getDisplayMatrix());
        centerImage();
    }

    /** Moves the picture so that it fills the view where it can, and is centred where it can't. */
    public final void centerImage() {
        if (bitmap == null || bitmap.bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.bitmap.getWidth(), bitmap.bitmap.getHeight());
        getDisplayMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        if (rect.width() < w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() < h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }
}
