/*
 * Forwards invalidate, requestLayout and post from a custom view to its ViewHost; invalidate goes
 * through postInvalidate, so it can be called off the UI thread.
 */
package com.uc.customview.wrapper;

import com.uc.customview.AdapterCallback;

/**
 * 外部设定该组件的关于loadData，invalidate等的必要 回调接口
 * 
 */
final class HostCallback implements AdapterCallback {
    final ViewHost host;

    HostCallback(ViewHost v) {
        host = v;
    }

    public final void invalidate() {
        host.postInvalidate();
    }

    public final void requestLayout() {
        host.requestLayout();
    }

    public final void post(Runnable action) {
        host.post(action);
    }
}
