package com.MelvaLor.Public.Interface;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/** The view calls a web view hands to its override object, when one is set. */
public interface IWebViewU3Override {
    void computeScroll();

    void destroy();

    boolean dispatchTouchEvent(MotionEvent event);

    void draw(Canvas canvas);

    void onConfigurationChanged(Configuration newConfig);

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onVisibilityChanged(View changedView, int visibility);

    void requestLayout();

    void setVisibility(int visibility);
}
