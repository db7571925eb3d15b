/*
 * Polls the shared video view state on message 1 every 300 ms. While the state is minimal it also
 * posts message 2 to the adapter's handler. Once the state reaches invisible it stops polling and
 * tells the notifier the view was removed.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.MelvaLor.MediaPlayer.ViewState;

final class AutoHideHandler extends Handler {
    /**
     * These fields are static, so each new instance replaces the notifier and view that every
     * instance uses.
     */
    private static MediaEventNotifier controller;
    private static View view;

    public AutoHideHandler(MediaEventNotifier controllerWrapper, View v) {
        view = v;
        controller = controllerWrapper;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null && msg.what == 1) {
            if (ViewState.S_MININMAL == VideoAdapter.currentState && VideoAdapter.handler != null) {
                // Posting happens before the visibility check, so a minimal state triggers message
                // 2 on every poll until the view is invisible.
                VideoAdapter.handler.sendEmptyMessage(2);
            }
            // keep polling until the core view becomes invisible
            if (ViewState.S_INVISIBLE != VideoAdapter.currentState) {
                sendEmptyMessageDelayed(1, 300);
                return;
            }
            // Drops any other queued poll messages before the removal is reported.
            removeMessages(1);
            if (!(controller == null || AutoHideHandler.view == null)) {
                String str = VideoAdapter.TAG;
                controller.notifyViewRemoved(AutoHideHandler.view);
            }
        }
    }
}
