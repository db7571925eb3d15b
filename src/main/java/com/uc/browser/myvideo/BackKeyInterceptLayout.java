/*
 * Serves as the root view of the tip overlay built in VideoTaskHandler.showTip. When the Back key
 * is released, it submits a CANCEL request to the PlaybackQueue singleton and removes the tip
 * through VideoTaskHandler.dismissTip.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.uc.browser.mediaplayer.PlaybackQueue;
import com.uc.browser.mediaplayer.RequestType;

final class BackKeyInterceptLayout extends LinearLayout {
    final VideoTaskHandler owner;

    BackKeyInterceptLayout(VideoTaskHandler videoTaskHandler, Context context) {
        super(context);
        this.owner = videoTaskHandler;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back key released: cancel the pending request and hide the tip
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() && KeyEvent.ACTION_UP == keyEvent.getAction()) {
            PlaybackQueue.getInstance().submit(RequestType.CANCEL);
            VideoTaskHandler.dismissTip();
        }
        // The super result is returned even for Back, so this layout does not consume the key.
        return super.dispatchKeyEvent(keyEvent);
    }
}
