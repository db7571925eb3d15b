/*
 * Hosts a BaseView tree inside a platform ViewGroup without adding it as a child view. Touch
 * events, drawing and layout are handed to the BaseView, and it gets a HostCallback so its
 * invalidate, layout and post requests reach this host.
 */
package com.uc.customview.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.uc.browser.IField;
import com.uc.customview.BaseView;
import com.uc.customview.fill.FlingScroller;
import com.uc.customview.fill.ScrollContainerView;

/**
 * 一个框架容器承载组， 执行View的容器代理功能
 * 
 */
public class ViewHost extends ViewGroup {
    /**
     * 注意，混淆的时候这个字段应当不被混淆
     */
    @IField("mBaseView")
    public BaseView baseView;

    public ViewHost(Context context) {
        super(context);
        setHapticFeedbackEnabled(true);
        FlingScroller.init(context);        
    } 
    public final void setBaseView(BaseView baseView) {
        this.baseView = baseView;// 不通过addView添加
        // Requires a non-null view; the adapter parent and callback are what tie the BaseView to
        // this host.
        this.baseView.setAdapterParent(this);
        this.baseView.setAdapterCallback(new HostCallback(this));
        // Scroll containers also get long-press haptic feedback on each change.
        if (this.baseView instanceof ScrollContainerView) {
            ((ScrollContainerView) this.baseView).changeListener = new HapticCallback(this);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a BaseView, touches fall back to normal ViewGroup dispatch.
        return baseView != null ? baseView.translateTouchEvent(ev) : super
                .dispatchTouchEvent(ev);
    }

    protected void dispatchDraw(Canvas canvas) {
        // Replaces child drawing entirely; nothing is drawn while no BaseView is set.
        if (baseView != null)
            baseView.draw(canvas);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (baseView != null)
            baseView.measureAndLayout(r - l, b - t);
    }
}
