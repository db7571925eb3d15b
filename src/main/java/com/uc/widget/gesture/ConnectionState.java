package com.uc.widget.gesture;

import android.graphics.Bitmap;

/**
 * What a swipe preview panel asks of the window it swipes: the snapshots of the current, back
 * (left) and forward (right) pages, and the steps of a horizontal scroll.
 */
public interface ConnectionState {
    boolean isScrolling();

    Bitmap getCurrentBuf();

    /** The back page's snapshot, or null while it is still being drawn. */
    Bitmap getLeftBuf();

    /** The forward page's snapshot, or null while it is still being drawn. */
    Bitmap getRightBuf();

    void onHorizonScrollBegin();

    void onHorizonScrollEnd();

    void refreshLayout();

    /** 1: dragged to the back page, 2: dragged to the forward page, 3: let go on the same page. */
    void onScrollFinished(int type);

    boolean canScrollForward();

    boolean canScrollBack();

    void setPreviewVisible(boolean visible);

    void pauseWebView();
}
