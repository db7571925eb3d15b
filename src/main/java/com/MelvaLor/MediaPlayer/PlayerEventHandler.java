package com.MelvaLor.MediaPlayer;

import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;

/**
 * A player shown in a page: VideoSurfaceController drives its view and life, and the page's
 * media element drives its playback through the player's invoke messages.
 */
public interface PlayerEventHandler {
    // The view in the page.
    void setPageInfo(PageInfo pageInfo);

    void setPoster(Poster poster);

    Frame getFrame();

    void onLayoutChanged();

    /** The view the player draws into. */
    View getView();

    void setPosterLoadCallback(PosterLoadCallback callback);

    /** The view's new size and its previous one, as the page lays it out. */
    void onVideoSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void show();

    void onHiddenInFullscreen();

    void enterFullscreen();

    void exitFullscreen();

    boolean isPlaybackPending();

    boolean isSuspended();

    void suspend();

    void resume();

    void prepare();

    void release();

    void destroy();

    void onProgressTick();

    // Playback, as the page's media element asks for it.
    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    void onStart();

    void onSuspend();

    void onAttach();

    void onDetach();

    void detachView();

    void setMuted(boolean muted);

    void setVideoPath(String path, String pageUri);

    void clearRenderer();

    void captureSnapshot(Rect bitmapRect, int playFrom);

    void setPlaybackSpeed(int playFrom);

    int getCurrentPosition();

    int getBufferedPosition();

    int getDurationValue();

    boolean isPlaying();

    boolean isFullscreenVisible();

    boolean canSeek();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    PlayerType getPlayerType();
}
