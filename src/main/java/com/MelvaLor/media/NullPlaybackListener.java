package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

/**
 * The listener used while playback statistics are off: it ignores every step.
 */
public final class NullPlaybackListener implements PlaybackListener {
    public static final NullPlaybackListener INSTANCE = new NullPlaybackListener();

    private NullPlaybackListener() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void setDataSource(String source) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void onEnterFullScreen() {
    }

    @Override
    public void onExitFullScreen() {
    }

    @Override
    public void onError(int error, int extra) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setRetryCount(int count) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStopPlayBack() {
    }

    @Override
    public void setSourceType(String sourceType) {
    }

    @Override
    public void onTimeUpdate(int pos) {
    }

    @Override
    public void onInfo(int what) {
    }

    @Override
    public void onPlayerStateChanged(int state) {
    }

    @Override
    public void onPrepared(IMediaPlayerUC player) {
    }

    @Override
    public void setHost(String host) {
    }

    @Override
    public void setTypeTag(String tag) {
    }

    @Override
    public void setPlaybackFlag(int flag) {
    }

    @Override
    public void setPlayerType(PlayerType type) {
    }

    @Override
    public void setResultCode(int code) {
    }

    @Override
    public void onPreload(boolean flag) {
    }

    @Override
    public void onPreloadFinish() {
    }

    @Override
    public void onVisibilityChanged(int visibility) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSeekComplete() {
    }
}
