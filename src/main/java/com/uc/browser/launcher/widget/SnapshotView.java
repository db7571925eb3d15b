/*
 * Draws another view's picture, either as a captured bitmap or drawable (snapshotEnabled set) or
 * by redrawing the source view itself on every frame (snapshotEnabled clear). A capture renders
 * the source into a new ARGB_8888 bitmap. draw places the picture using AbsoluteLayoutParams
 * unless liveDraw puts it at the origin, and applies the optional clipRect and the vertical
 * offsetY.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.util.assistant.ErrorReporter;

public final class SnapshotView extends View {
    /**
     * When set, the picture is drawn at this view's origin instead of at the layout params' x and
     * y.
     */
    boolean liveDraw;
    /**
     * Optional clip used in draw, intersected with itself shifted by the offsets.
     */
    Rect clipRect;
    private View sourceView;
    private Drawable snapshot;
    private Paint paint = new Paint();
    private Rect snapshotBounds = new Rect();
    private Rect drawBounds = new Rect();
    /**
     * In liveDraw snapshot mode, sizes the picture to this view instead of to the snapshot.
     */
    boolean useViewBounds = false;
    int alpha = 255;
    private int offsetX = 0;
    /**
     * Vertical shift applied to everything draw paints; offsetX stays 0 in this class.
     */
    int offsetY = 0;
    /**
     * When set, draw paints the stored snapshot. When clear, it paints sourceView live, which must
     * then be non-null.
     */
    boolean snapshotEnabled = true;

    public SnapshotView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public final void captureView(View target) {
        sourceView = target;
        // With snapshots off, only the source is remembered, for live drawing.
        if (snapshotEnabled) {
            Bitmap bmp = createSnapshot(sourceView,
                sourceView.getWidth(),
                sourceView.getHeight());
            if (bmp != null) {
                // A zero-sized source gives no bitmap and keeps the previous snapshot.
                snapshotBounds.set(0, 0, bmp.getWidth(), bmp.getHeight());
                snapshot = new BitmapDrawable(mContext.getResources(), bmp);
            }
        }
    }

    public final void captureViewSized(View target, int width, int height) {
        sourceView = target;
        // Ignores snapshotEnabled and captures at the requested size, which may differ from the
        // source's own size.
        Bitmap bmp = createSnapshot(sourceView, width, height);
        if (bmp != null) {
            snapshotBounds.set(0, 0, width, height);
            snapshot = new BitmapDrawable(mContext.getResources(), bmp);
        }
    }

    public final void setSnapshot(Bitmap bmp) {
        // Switches to snapshot mode and forgets the source, so live drawing stops. A null bitmap
        // keeps the previous snapshot.
        snapshotEnabled = true;
        sourceView = null;
        if (bmp != null) {
            snapshotBounds.set(0, 0, bmp.getWidth(), bmp.getHeight());
            snapshot = new BitmapDrawable(mContext.getResources(), bmp);
        }
    }

    private static Bitmap createSnapshot(View target, int w, int h) {
        Bitmap result = null;
        // Zero width or height returns null. Any failure is reported, and the result is null only
        // when the bitmap itself could not be created.
        if (w != 0 && h != 0) {
            try {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                target.draw(canvas);
            } catch (Throwable t) {
                ErrorReporter.report();
            }
        }
        return result;
    }

    public final void draw(Canvas canvas) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Nothing is drawn without layout params, without a snapshot in snapshot mode, or without
        // a source in live mode.
        if (lp != null && (snapshotEnabled || sourceView != null)
            && (!snapshotEnabled || snapshot != null)) {
            int left = 0;
            int top = 0;
            int width = 0;
            int height = 0;
            // Position and size come only from AbsoluteLayoutParams; other FrameLayout params
            // leave all four at 0.
            if (lp instanceof AbsoluteLayoutParams) {
                AbsoluteLayoutParams alp = (AbsoluteLayoutParams) lp;
                left = alp.x;
                top = alp.y;
                width = alp.width;
                height = alp.height;
            }
            canvas.save();
            if (clipRect != null) {
                canvas.clipRect(clipRect);
                // The second clip is the first shifted back by the offsets, so only the
                // intersection of the two stays visible.
                canvas.clipRect(clipRect.left - offsetX, clipRect.top - offsetY,
                    clipRect.right - offsetX, clipRect.bottom - offsetY);
            }
            canvas.translate(offsetX, offsetY);
            if (!snapshotEnabled) {
                canvas.save();
                // The source is drawn at the layout position, or at the origin under liveDraw,
                // with its own scroll undone. For example, x 40 and scrollX 10 translate by 30.
                canvas.translate(
                    liveDraw ? 0 - sourceView.getScrollX() : left - sourceView.getScrollX(),
                    liveDraw ? 0 - sourceView.getScrollY() : top - sourceView.getScrollY());
                sourceView.draw(canvas);
                canvas.restore();
            } else {
                if (snapshot != null) {
                    paint.setAlpha(alpha);
                    if (liveDraw) {
                        // Under liveDraw the picture sits at the origin, sized either to this view
                        // or to the snapshot.
                        if (useViewBounds) {
                            drawBounds.set(0, 0, getWidth(), getHeight());
                        } else {
                            drawBounds.set(0, 0, snapshotBounds.width(), snapshotBounds.height());
                        }
                        canvas.save();
                        canvas.clipRect(drawBounds);
                        snapshot.setBounds(drawBounds);
                        snapshot.draw(canvas);
                        canvas.restore();
                    } else {
                        if (clipRect != null) {
                            canvas.save();
                            canvas.clipRect(clipRect);
                        }
                        // Otherwise the picture is stretched into the layout rectangle, inside
                        // clipRect when one is set. For example, x 40, y 60, width 200 and height
                        // 100 give (40, 60, 240, 160).
                        drawBounds.set(left, top, left + width, top + height);
                        canvas.save();
                        canvas.clipRect(drawBounds);
                        snapshot.setBounds(drawBounds);
                        snapshot.draw(canvas);
                        canvas.restore();
                        if (clipRect != null) {
                            canvas.restore();
                        }
                    }
                }
            }
            canvas.restore();
        }
    }

    public final void setDrawable(Drawable d) {
        // Null is ignored. Otherwise the snapshot bounds take the drawable's intrinsic size, which
        // is -1 for a drawable that has none.
        if (d != null) {
            snapshot = d;
            if (snapshot != null) {
                snapshotBounds.set(0, 0,
                    snapshot.getIntrinsicWidth(),
                    snapshot.getIntrinsicHeight());
            }
        }
    }
}
