package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Draws a snapshot of a view (srcRect of bitmap) at destRect, which starts at baseRect. The
 * caller's animators drive it: scroll values (0 to 1) move the snapshot up by up to
 * scrollDistance, alpha values (0 to 255) fade it, and when the alpha animator ends the view
 * leaves its parent and frees the bitmap.
 */
public final class AnimatedBitmapView extends View implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {
    /** Length of the whole animation in ms; the caller's animators take fractions of it. */
    public long duration = 800;
    public Bitmap bitmap;
    public final Rect srcRect = new Rect();
    public final Rect baseRect = new Rect();
    public final Rect destRect = new Rect();
    public int scrollDistance;
    public ValueAnimator scrollAnimator;
    public ValueAnimator scrollBackAnimator;
    public ValueAnimator alphaAnimator;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatedBitmapView(Context context) {
        super(context);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (animation == alphaAnimator) {
            paint.setAlpha(((Integer) value).intValue());
        } else {
            destRect.set(baseRect);
            destRect.offset(0, -Math.round(scrollDistance * ((Float) value).floatValue()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
