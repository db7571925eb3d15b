package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦控件
 */
public final class GraffitiView extends View {

    /** The original bitmap for graffit. **/
    Bitmap originalBitmap;
    /**
     * The original bitmap, scaled down to fit the view height when it is
     * higher than the view.
     */
    Bitmap basePicture;
    /** The draw area cache bitmap, all paints will be cached in it. */
    Bitmap drawCache;

    /** The {@link Paint} object to draw the pen effect. */
    Paint penPaint;
    /**
     * The {@link Paint} object to draw the eraser effect. This paint has a
     * {@link PorterDuffXfermode} of {@link PorterDuff.Mode#DST_OUT}.
     */
    Paint eraserPaint;

    /** The canvas of {@link #drawCache}. Use to draw all pen/eraser effect. */
    Canvas drawCanvas;

    /** The graffiti mode: 0 for pen, 1 for eraser. */
    public byte mode;

    /** The width of the canvas's view */
    int canvasWidth;
    /** The height of the canvas's view */
    int canvasHeight;
    /**
     * The last point coordinates. Used to generate a line segment from the
     * point to the next point.
     */
    private float lastX = -1, lastY = -1;
    /**
     * Set on the first touch down and cleared only when undo empties the history. ScreenshotPage
     * checks it before exit to decide whether to ask first.
     */
    boolean drawing = false;

    /** The current line. */
    private Path currentPath;

    /** The scale ratio when scale the original picture to fit the window. */
    private float mScaleRatio = 1.0f;

    /**
     * StrokeRecord entries in drawing order; undo removes the last one and replays the rest.
     */
    List history;

    private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

    /**
     * The flag marks whether the drawn bitmap is the original one. Change to
     * <code>false</code> when the first time draw stroke occurred.
     */
    private boolean isOriginal = true;

    /**
     * Minimum move on either axis, in pixels, before a curve segment is added.
     */
    private static final float TOUCH_TOLERANCE = 1;

    /**
     * The pen draws in the default color. The eraser uses DST_OUT, so it clears pixels of
     * drawCache and the base picture shows through; its color is never set.
     */
    public GraffitiView(Context context, Bitmap bmp) {
        super(context);
        originalBitmap = bmp;
        penPaint = new Paint();
        penPaint.reset();
        penPaint.setAntiAlias(true);
        penPaint.setDither(true);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.prettify_graffiti_pen_default_width));
        penPaint.setColor(getContext().getResources().getColor(R.color.setting_widget_pen_default));
        // create eraser paint
        eraserPaint = new Paint();
        eraserPaint.reset();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.prettify_graffiti_eraser_default_width));
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mode = 0;
        history = new ArrayList();
    }


    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // on the first layout, record the size and create the draw cache
        int w = getWidth();
        int h = getHeight();
        // The cache is created only on the first layout with a non-zero size, and later layouts
        // keep that size. If createBitmap returns null, drawCanvas stays null and strokes are not
        // rendered.
        if (canvasHeight <= 0 || canvasWidth <= 0) {
            new StringBuilder("w=").append(w).append(" h=").append(h);
            canvasWidth = w;
            canvasHeight = h;
            drawCache = BitmapHelper.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            if (drawCache != null) {
                drawCanvas = new Canvas(drawCache);
            }
        }
        // Scaling happens once and fits height only; e.g. 1000x2000 in an 800-high view becomes
        // 400x800 with mScaleRatio 2.5. Width is not limited.
        if (null != originalBitmap && null == basePicture) {
            // If bitmap is higher than height, scale it to fit the height.
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();
            int scaledHeight = canvasHeight;
            if (originalHeight > scaledHeight) {
                int scaledWidth = originalWidth * scaledHeight / originalHeight;
                basePicture = BitmapHelper.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight);
                mScaleRatio = (float)originalHeight / scaledHeight;
                new StringBuilder("mScaleRatio=").append(mScaleRatio);
                new StringBuilder("setBasePicture scale bitmap w=").append(scaledWidth).append(" h=").append(scaledHeight);
            } else {
                basePicture = originalBitmap;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        drawBasePicture(canvas);
        if (null != drawCache) {
            canvas.drawBitmap(drawCache, 0, 0, bitmapPaint);
        }
    }

    private void drawBasePicture(Canvas canvas) {
        if (null != basePicture) {
            Paint bitmapPaint = new Paint();
            // With the view at left 0, this is (view width - bitmap width) / 2; e.g. 800 and 400
            // give 200.
            int bitmapLeft = (getLeft() + (getWidth() - basePicture.getWidth())) >> 1;
            int bitmapTop = (getTop() + (getHeight() - basePicture.getHeight())) >> 1;
            canvas.drawBitmap(basePicture, bitmapLeft, bitmapTop, bitmapPaint);
        }
    }

    /**
     * Adds a quadratic segment from the last point, used as control point, to the midpoint of the
     * last and new points. The whole current path is then drawn again into the cache.
     */
    private void touchMove(float x, float y) {
        Path temp = new Path(currentPath);
        temp.moveTo(lastX, lastY);
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        new StringBuilder("touch_move,dx=").append(dx).append(" dy=").append(dy);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            temp.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
        }
        if (null != drawCanvas) {
            // Mode 1 selects the eraser; any other value draws with the pen.
            Paint paint = (1 == mode ? eraserPaint : penPaint);
            drawCanvas.drawPath(currentPath, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // The offset point moves one pixel on each axis, which meets the tolerance, so a
                // tap without movement still leaves a dot.
                touchMove(x + 1, y + 1);
                drawing = true;
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                // The last point is updated only after touchMove, so each segment starts at the
                // previous touch point.
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                StrokeRecord stroke = new StrokeRecord(this);
                stroke.type = mode;
                stroke.path = currentPath;
                // The paint is copied so later width or color changes do not alter recorded
                // strokes when undo replays them.
                stroke.paint = new Paint(1 == stroke.type ? eraserPaint
                        : penPaint);
                history.add(stroke);

                currentPath = null;
                if (isOriginal) {
                    isOriginal = false;
                }
                break;

            // Other actions, such as cancel, are consumed without recording or redrawing.
            default:
                return true;
        }

        invalidate();
        return true;
    }

    /**
     * Get the result bitmap after all the edits.
     */
    public final Bitmap getResultBitmap() {
        // Until a stroke is finished, the original bitmap is returned at full size rather than the
        // scaled copy.
        if (isOriginal) {
            return originalBitmap;
        }

        // Composes the base picture and strokes at view size. Returns null if the cache or the
        // result bitmap could not be created.
        if (null != drawCache) {
            Paint paint = new Paint();
            Bitmap result = BitmapHelper.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            if (null != result) {
                Canvas canvas = new Canvas(result);
                drawBasePicture(canvas);
                canvas.drawBitmap(drawCache, 0, 0, paint);
                return result;
            }
        }
        return null;
    }

};
