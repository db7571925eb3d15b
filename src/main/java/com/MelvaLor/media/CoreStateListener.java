/*
 * Stores each reported view state in the adapter's shared current state, which the handlers poll.
 * On a destroy state it also posts message 3 to the adapter's handler.
 */
package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.PosterLoadCallback;
import com.MelvaLor.MediaPlayer.ViewState;

final class CoreStateListener implements PosterLoadCallback {
    CoreStateListener() {
    }

    @Override
    public final void onLoaded(ViewState stateR) {
        VideoAdapter.currentState = stateR;
        if (ViewState.S_DESTROY == stateR) {
            if (VideoAdapter.handler != null) {
                VideoAdapter.handler.sendEmptyMessage(3);
            }
        }
        String str = VideoAdapter.TAG;
        new StringBuilder("Core videoview is active: ").append(VideoAdapter.currentState);
    }
}
