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
}
