/*
 * Draws one cached user-guide bitmap and animates it by interpolating a source rectangle, a
 * destination rectangle and a paint alpha between start and end values as a 0-to-1 ValueAnimator
 * runs. create loads the bitmap by key and sizes the rectangles to the whole bitmap and the
 * screen. Chained setters then add bounds, offset, duration and interpolator. Each animator step,
 * such as one from seekTo, runs onAnimationUpdate, and draw uses what it leaves.
 */
package com.uc.browser.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.browser.animation.util.UserGuideBitmapCache;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.device.DeviceInfo;

public class AnimatedImageItem implements ValueAnimator.AnimatorUpdateListener {
	
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    
    /** 
     * 资源文件名，生成图片的唯一标志
     */
    protected String key;
    
    /**
     * 当前显示的图片
     */
    protected Bitmap bitmap;
    
    /**
     * 动画起始源区域
     */
    protected Rect startRect;
    
    /**
     * 动画结束源区域
     */
    protected Rect endRect;
    
    /**
     * 动画起始目标区域
     */
    protected Rect startBounds;
    
    /**
     * 动画结束目标区域
     */
    protected Rect endBounds;
    
    /**
     * 动画类
     */
    protected ValueAnimator animator;
    
    /**
     * Both alphas start at -1, which makes the interpolated alpha -1 and leaves the paint alpha
     * untouched. To fade, set both in 0..255: 0 to 255 at progress 0.5 gives 127.
     */
    protected int startAlpha = -1;
    protected int endAlpha = -1;
    /**
     * Degrees the canvas is rotated about its origin before drawing; 0 skips the save, rotate and
     * restore.
     */
    protected int rotation = 0;
    
    protected Rect drawSrc;
    protected Rect destRect;
    protected Paint paint;
    private float progress;
    
    private boolean checked;
    
    protected AnimatedImageItem() {
        // Registering this item as listener here means every change of animator progress rewrites
        // the rectangles and alpha.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        animator.addUpdateListener(this);
        drawSrc = new Rect();
        destRect = new Rect();
        paint = new Paint();
    }
    
    protected void updateRects() {
        if (bitmap != null) {
            drawSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            destRect.set(0, 0, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
        }
    }
    
    public final void seekTo(long time) {
        // Moving the play time fires onAnimationUpdate. With the 1000 ms standard duration,
        // seekTo(500) gives fraction 0.5, which the decelerate curve turns into progress 0.75.
        animator.setCurrentPlayTime(time);
    }
    
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (rotation != 0) {
                canvas.save();
                canvas.rotate(rotation);
            }
            
            drawContent(canvas);
            
            if (rotation != 0) {
                canvas.restore();
            }
        }
    }
    
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, drawSrc, destRect, paint);
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = ((Float) animation.getAnimatedValue()).floatValue();
        if (startRect != null && endRect != null) {
            // Each edge moves linearly and the int cast truncates, so a left edge going from 0 to
            // 100 at progress 0.75 becomes 75. A pair of rectangles is used only when both of its
            // ends are set.
            drawSrc.left = (int) (startRect.left + (endRect.left - startRect.left) * progress);
            drawSrc.top = (int) (startRect.top + (endRect.top - startRect.top) * progress);
            drawSrc.right = (int) (startRect.right + (endRect.right - startRect.right) * progress);
            drawSrc.bottom = (int) (startRect.bottom + (endRect.bottom - startRect.bottom) * progress);
        }
        if (startBounds != null && endBounds != null) {
            destRect.left = (int) (startBounds.left + (endBounds.left - startBounds.left) * progress);
            destRect.top = (int) (startBounds.top + (endBounds.top - startBounds.top) * progress);
            destRect.right = (int) (startBounds.right + (endBounds.right - startBounds.right) * progress);
            destRect.bottom = (int) (startBounds.bottom + (endBounds.bottom - startBounds.bottom) * progress);
        }
        // An out-of-range value, as with the default -1 alphas, keeps the previous paint alpha.
        int newAlpha = (int) (startAlpha + (endAlpha - startAlpha) * progress);
        if (newAlpha >= 0 && newAlpha <= 255) {
            paint.setAlpha(newAlpha);
        }
    }
    
    /**
     * 根据图片文件名创建一个动画项
     * @param key  图片文件名，如 “guide_language_line_up_cn.png"
     */
    public static AnimatedImageItem create(String key) {
        AnimatedImageItem item = new AnimatedImageItem();
        item.key = key;
        item.bitmap = UserGuideBitmapCache.getUserGuideBitmap(key);
        item.updateRects();
        return item;
    }
    
    /**
     * 设置标准持续时间
     */
    public final AnimatedImageItem withStandardDuration() {
        animator.setDuration(1000);
        return this;
    }
    
    public final AnimatedImageItem setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }
    
    /**
     * 设置放大的目标矩形
     */
    public AnimatedImageItem setDestRect(Rect destRect) {
        // Values are copied into the existing destRect, so the caller's Rect is not kept. A later
        // animation update overwrites them when startBounds and endBounds are both set.
        this.destRect.set(destRect);
        return this;
    }
    
    public Rect getDestRect() {
        return destRect;
    }
    
    /**
     * 通过设置横向偏移量来自动计算横滑的结束目标矩形
     */
    public final AnimatedImageItem setHorizontalOffset(int offset) {
        // Copies startBounds as it is now, so setStartBounds must come first; bounds (10,0,110,50)
        // with offset 200 end at (210,0,310,50).
        endBounds = new Rect(startBounds);
        endBounds.offset(offset, 0);
        return this;
    }
    
    /**
     * 设置起始矩形
     */
    public final AnimatedImageItem setStartBounds(Rect startBounds) {
        this.startBounds = startBounds;
        return this;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only key takes part in equality, and equals also requires the exact same class, so items
        // of different subclasses never match.
        result = 31 * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AnimatedImageItem other = (AnimatedImageItem) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        return true;
    }
    
    public int getBitmapWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }
    
    public int getBitmapHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * 本点击项是否为可被点击项目
     */
    public boolean isCheckable() {
        return false;
    }
    
    public boolean isChecked() {
        return checked;
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
