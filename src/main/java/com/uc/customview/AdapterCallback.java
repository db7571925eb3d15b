/*
 * Receives the invalidate, post and layout requests that reach a root BaseView.
 */
package com.uc.customview;

public interface AdapterCallback {
    void invalidate();

    void post(Runnable runnable);

    void requestLayout();
}
