/*
 * Embeds a TouchInterceptGroup in the custom BaseView tree and installs a WrapperCallback on it,
 * so the group's layout and redraw requests come back here. It measures the group and takes its
 * size, lays it out at its own size, draws it clipped and shifted by its scroll, and forwards
 * touches to it. With animateOnDraw set, the first draw that has a nonzero size starts a slide-in
 * animation instead of drawing.
 */
package com.uc.customview.wrapper;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.customview.AdapterCallback;
import com.uc.customview.BaseView;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 一个存放内容的视图组
 * 
 */
public final class WrapperView extends BaseView {
    /**
     * 是否启用内容的做动画做进入效果, 用于内容首次显示时，动画现实内容。一般为显示在最上层的内容。
     */
    public boolean animateOnDraw = false;
    private boolean dirty = false;
    /**
     * 一个Adapter对象，用于接受外层的invalidate和requestLayout对内部不同容器的invalidate和
     * requestLayout的影响
     */
    private AdapterCallback callbackImpl = new WrapperCallback(this);

    public TouchInterceptGroup content;

    /**
     * 包装指定的内容组
     */
    public WrapperView(TouchInterceptGroup content) {
        super();
        this.content = content;
        this.content.callback = callbackImpl;
        this.enableLayoutInvisible(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 首次有尺寸时播放进入动画
        if (animateOnDraw && !animationReady) {
            // Readiness is set once both sides are positive and stays set; until then the content
            // is drawn normally.
            if (!animationReady) {
                if (getWidth() > 0 && getHeight() > 0)
                    animationReady = true;
            }
            if (animationReady) {
                this.enableClipDrawRect(true);
                // Animates "tranY" from minus the height to 0 over 600 ms with clipping on, so a
                // 300-pixel view slides in from -300; this frame draws nothing.
                ObjectAnimator anim = ObjectAnimator.ofInt(this,
                        "tranY", new int[] { -getHeight(), 0 });
                anim.setInterpolator(interpolator);
                anim.setDuration(600);
                this.startAnimator(anim);
                return;
            }
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // computeScroll lets the content advance any running scroll before its offset is read.
        content.computeScroll();
        // Shifting by minus the scroll shows the scrolled region inside the clip.
        canvas.translate(-content.getScrollX(), -content.getScrollY());
        content.draw(canvas);
        canvas.restore();
    }

    private boolean animationReady = false;
    private Interpolator interpolator = new DecelerateInterpolator();

    @Override
    public final void onLayout() {
        content.layout(0, 0, getWidth(), getHeight());
    }

    @Override
    public final boolean onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        int newWidth = 0;
        int newHeight = 0;

        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null) {
            // The incoming height spec is discarded. A fixed pixel height becomes an EXACTLY spec,
            // so 200 gives EXACTLY with size 200. FILL_PARENT, WRAP_CONTENT or missing params give
            // spec 0, which is UNSPECIFIED with size 0.
            if (params.height != ViewGroup.LayoutParams.FILL_PARENT
                    && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightMeasureSpec = View.MeasureSpec.EXACTLY + params.height;
            } else
                heightMeasureSpec = 0;// unspecified measured
        } else
            heightMeasureSpec = 0;// unspecified measured

        content.measure(widthMeasureSpec, heightMeasureSpec);
        newWidth = content.getMeasuredWidth();
        newHeight = content.getMeasuredHeight();

        setSize(newWidth, newHeight);
        return true;
    }

    @Override
    public final boolean translateTouchEvent(MotionEvent ev) {
        // Touches pass through the group's intercept logic, so drags do not reach its content.
        return content.dispatchTouchEvent(ev);
    }

}
