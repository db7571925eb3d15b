package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

/**
 * Told of each step of a playback, for the playback statistics.
 */
public interface PlaybackListener {
    void onStart();
    void onPause();
    void onSeekStart();
    void setDataSource(String source);
    void onCompletion();
    void setDuration(int duration);
    void onEnterFullScreen();
    void onExitFullScreen();
    void onError(int error, int extra);
    void onRetry();
    /** How many times the current source has been reopened after an error. */
    void setRetryCount(int count);
    void onReset();
    void onStopPlayBack();
    void setSourceType(String sourceType);
    void onTimeUpdate(int pos);
    void onInfo(int what);
    void onPlayerStateChanged(int state);
    void onPrepared(IMediaPlayerUC player);
    void setHost(String host);
    void setTypeTag(String tag);
    void setPlaybackFlag(int flag);
    void setPlayerType(PlayerType type);
    void setResultCode(int code);
    void onPreload(boolean flag);
    void onPreloadFinish();
    void onVisibilityChanged(int visibility);
    void onFinish();
    void onSeekComplete();

    // The web core's own player (VideoPlayerImpl) reports under these names.
    /** The stats keep no buffered position. */
    default void onBufferPosition(int position) {
    }

    default void onPlaybackReady() {
        onPrepared(null);
    }

    /** The first frame shows: as a player's 702 (buffering end) after a start. */
    default void onPlaying() {
        onInfo(702);
    }

    default void onPlaybackStopped() {
        onStopPlayBack();
    }

    default void onVideoTypeChanged(String type) {
        setTypeTag(type);
    }

    /** The http status goes where VideoPlayerCore puts its source's status. */
    default void onHttpStatusChanged(String status) {
        setHost(status);
    }
}
