/*
 * Runs the owner's position polling: each message 3 calls checkProgress and re-queues itself 650
 * ms later, so polling continues until the owner removes pending message 3.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

final class ProgressCheckHandler extends Handler {

    final VideoPlayerCore owner;

    ProgressCheckHandler(VideoPlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message m) {
        if (m == null) {
            return;
        }
        switch (m.what) {
        case 3:
            owner.checkProgress();
            sendEmptyMessageDelayed(3, 650);
            break;
        default:
            new StringBuilder("receive unkwon message: ").append(m.what);
        }
    }
}
