/*
 * Drives the loading spinner. Each message invalidates the spinner view and queues message 0 again
 * after 15 ms, so the loop keeps running until MediaLoadingView.stopLoading removes the pending
 * message.
 */
package com.uc.browser.mediaplayer;

import android.os.Handler;
import android.os.Message;

/**
 * 菊花のアニメーションはこのハンドラの中で実装されている。
 * {@link LoadingSpinnerView} のViewに対して、15ミリ秒ごとに呼出されている。
 */
final class LoadingAnimHandler extends Handler {
    final MediaLoadingView owner;

    LoadingAnimHandler(MediaLoadingView view) {
        this.owner = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 更新Loading View
        owner.getSpinnerView().postInvalidate();

        // 15ミリ秒後に再度呼び出し。
        owner.animHandler.sendEmptyMessageDelayed(0, 15);
    }
}
