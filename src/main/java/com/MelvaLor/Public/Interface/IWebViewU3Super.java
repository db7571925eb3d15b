package com.MelvaLor.Public.Interface;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/** The web view's own handling of the calls its override object takes over. */
public interface IWebViewU3Super {
    void superComputeScroll();

    void superDestroy();

    boolean superDispatchTouchEvent(MotionEvent event);

    void superDraw(Canvas canvas);

    void superOnConfigurationChanged(Configuration newConfig);

    void superOnScrollChanged(int l, int t, int oldl, int oldt);

    void superOnVisibilityChanged(View changedView, int visibility);

    void superRequestLayout();

    void superSetVisibility(int visibility);
}
