package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

/**
 * The image view of the crop activity: it dims the picture outside the crop rectangle, draws the
 * rectangle with its handles, and lets a finger move the rectangle or pull its edges.
 */
public class CropImageView extends ImageViewTouchBase {

    /** The crop rectangle, set once the picture is laid out. */
    CropHighlight highlight;
    /** The size of the picture as shown when the crop started. */
    int cropWidth;
    int cropHeight;
    private int motionMode = CropMode.NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    /**
     * The crop rectangle stands in view pixels over the picture as fitted (CropHighlightRunnable),
     * so the matrix that shows it is the zoom alone.
     */
    @Override
    public Matrix getImageMatrix() {
        return new Matrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CropHighlight h = highlight;
        if (h == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionMode = h.computeHitMode(event.getX(), event.getY());
                if (motionMode != CropMode.NONE) {
                    lastX = event.getX();
                    lastY = event.getY();
                    h.setHighlightMode(motionMode == CropMode.MOVE ? CropMode.MOVE : motionMode);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionMode != CropMode.NONE) {
                    moveBy(h, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionMode = CropMode.NONE;
                h.setHighlightMode(CropMode.NONE);
                break;
            default:
                break;
        }
        return true;
    }

    /** Moves the rectangle, or its edges that the touch took, by dx, dy view pixels. */
    private void moveBy(CropHighlight h, float dx, float dy) {
        float scale = h.displayCropRect.width() > 0
                ? h.cropRect.width() / h.displayCropRect.width() : 1f;
        dx *= scale;
        dy *= scale;
        RectF r = new RectF(h.cropRect);
        if (motionMode == CropMode.MOVE) {
            r.offset(dx, dy);
            r.offset(Math.max(0, h.imageRect.left - r.left), Math.max(0, h.imageRect.top - r.top));
            r.offset(Math.min(0, h.imageRect.right - r.right),
                    Math.min(0, h.imageRect.bottom - r.bottom));
        } else {
            if ((motionMode & CropMode.GROW_LEFT) != 0) {
                r.left += dx;
            }
            if ((motionMode & CropMode.GROW_RIGHT) != 0) {
                r.right += dx;
            }
            if ((motionMode & CropMode.GROW_TOP) != 0) {
                r.top += dy;
            }
            if ((motionMode & CropMode.GROW_BOTTOM) != 0) {
                r.bottom += dy;
            }
            if (h.fixedAspect && h.aspectRatio > 0) {
                if ((motionMode & (CropMode.GROW_LEFT | CropMode.GROW_RIGHT)) == 0) {
                    r.right = r.left + r.height() * h.aspectRatio;
                } else if ((motionMode & CropMode.GROW_TOP) != 0) {
                    r.top = r.bottom - r.width() / h.aspectRatio;
                } else {
                    r.bottom = r.top + r.width() / h.aspectRatio;
                }
                if (!h.imageRect.contains(r)) {
                    return;
                }
            }
            r.intersect(h.imageRect);
            float min = 25f * scale;
            if (r.width() < min || r.height() < min) {
                return;
            }
        }
        h.cropRect.set(r);
        h.updateDisplayCropRect();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CropHighlight h = highlight;
        if (h == null || h.displayCropRect == null) {
            return;
        }
        Rect crop = h.displayCropRect;
        canvas.save();
        canvas.clipRect(crop, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(),
                h.highlightMode == CropMode.NONE ? h.dimPaint : h.shadowPaint);
        canvas.restore();
        h.borderPaint.setColor(h.highlightMode == CropMode.NONE ? 0xFFFF8A00 : 0xFFFFFFFF);
        canvas.drawRect(crop, h.borderPaint);
        if (h.showGrid) {
            float w3 = crop.width() / 3f;
            float h3 = crop.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(crop.left + w3 * i, crop.top, crop.left + w3 * i, crop.bottom,
                        h.borderPaint);
                canvas.drawLine(crop.left, crop.top + h3 * i, crop.right, crop.top + h3 * i,
                        h.borderPaint);
            }
        }
        if (h.widthHandle != null && h.heightHandle != null) {
            drawHandle(canvas, h.widthHandle, crop.left, crop.centerY());
            drawHandle(canvas, h.widthHandle, crop.right, crop.centerY());
            drawHandle(canvas, h.heightHandle, crop.centerX(), crop.top);
            drawHandle(canvas, h.heightHandle, crop.centerX(), crop.bottom);
        }
    }

    private static void drawHandle(Canvas canvas, android.graphics.drawable.Drawable d, int x, int y) {
        int hw = Math.max(d.getIntrinsicWidth(), 1) / 2;
        int hh = Math.max(d.getIntrinsicHeight(), 1) / 2;
        d.setBounds(x - hw, y - hh, x + hw, y + hh);
        d.draw(canvas);
    }
}
