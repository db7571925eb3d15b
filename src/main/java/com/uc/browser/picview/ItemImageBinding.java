package com.uc.browser.picview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Zooms and pans a picture in its image view through the view's matrix. The picture starts at
 * its fit scale, centred; pinching zooms between the minimum and maximum scales, a double tap
 * switches between fit and maximum, dragging moves a picture larger than the view, a single tap
 * toggles the window's chrome and a long press goes to the long-click listener.
 */
final class ItemImageBinding implements View.OnTouchListener {
    final WeakReference<ImageView> imageViewRef;
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    View.OnLongClickListener longClickListener;
    PicViewWindow callback;
    float fitWidthScale = 1f;
    float minWidthScale = 1f;
    float maxWidthScale = 3f;
    float fitHeightScale = 1f;
    float minHeightScale = 1f;
    float maxHeightScale = 3f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    ItemImageBinding(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.toggleChrome();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = scale < maxScale() ? maxScale() : fitScale();
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ImageView view = imageViewRef.get();
                if (longClickListener != null && view != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
        // The fit depends on the view's size, so a new size puts the picture back at its fit.
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    resetMatrix();
                }
            }
        });
        scaleGestures = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private boolean portrait(ImageView view) {
        return view.getHeight() >= view.getWidth();
    }

    private float fitScale() {
        ImageView view = imageViewRef.get();
        return view == null || portrait(view) ? fitWidthScale : fitHeightScale;
    }

    private float minScale() {
        ImageView view = imageViewRef.get();
        return view == null || portrait(view) ? minWidthScale : minHeightScale;
    }

    private float maxScale() {
        ImageView view = imageViewRef.get();
        return view == null || portrait(view) ? maxWidthScale : maxHeightScale;
    }

    /** Puts the picture back at its fit scale, centred in the view. */
    void resetMatrix() {
        ImageView view = imageViewRef.get();
        matrix.reset();
        scale = fitScale();
        if (view != null && view.getDrawable() != null) {
            Drawable d = view.getDrawable();
            matrix.postScale(scale, scale);
            matrix.postTranslate((view.getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (view.getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    void onScreenOrientationChanged() {
        resetMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(minScale(), Math.min(maxScale(), scale * factor));
        factor = target / scale;
        scale = target;
        matrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps a picture smaller than the view centred and a larger one covering the view's edges. */
    private void apply() {
        ImageView view = imageViewRef.get();
        if (view == null) {
            return;
        }
        Drawable d = view.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            int w = view.getWidth();
            int h = view.getHeight();
            if (rect.width() <= w) {
                dx = (w - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < w) {
                dx = w - rect.right;
            }
            if (rect.height() <= h) {
                dy = (h - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < h) {
                dy = h - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        view.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // A picture zoomed past its fit is dragged within the view; at its fit a drag switches pages.
            v.getParent().requestDisallowInterceptTouchEvent(scale > fitScale());
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }
}
