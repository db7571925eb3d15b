/*
 * Delivers messages to a BaseVideoSource held only weakly, so queued messages do not keep it
 * alive. A message with what 1 calls onReady, and what 2 passes msg.obj as a String to onMessage.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakMessageHandler extends Handler {
    private WeakReference handlerOwner;

    WeakMessageHandler(BaseVideoSource source) {
        handlerOwner = new WeakReference(source);
    }

    @Override
    public final void handleMessage(Message msg) {
        BaseVideoSource source = (BaseVideoSource) handlerOwner.get();
        // Messages are dropped once the source has been collected or marked released.
        if (source != null && !source.released) {
            switch (msg.what) {
                case 1:
                    source.onReady();
                    break;
                case 2:
                    source.onMessage((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
