/*
 * Callback contract for media playback events; NO_OP gives callers a listener that ignores them
 * all, usable where a listener is required but nothing should happen.
 */
package com.MelvaLor.MediaPlayer;

public interface MediaEventListener {
    public static final MediaEventListener NO_OP = new NoOpMediaEventListener();

    void onBuffering();

    void onError();

    void onPause();

    void onPosition(int i);

    void onResumeRequest();

    void onSeekComplete(int i);

    void onStopRequest();

    void onTimeUpdate();

    void onVideoSize(int i, int i2, int i3);
}
