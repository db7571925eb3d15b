/*
 * Stand-in for the Vitamio library's io.vov.vitamio.widget.VideoView (outside code): a SurfaceView
 * that plays a URI through the stand-in io.vov.vitamio.MediaPlayer. Only the members the app calls.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    /** Releases a paused view after a while or when the network turns mobile; made on first pause. */
    private static VideoBackgroundReleaseManager sReleaseManager;

    private MediaPlayer mPlayer;
    private Uri mUri;
    private Map<String, String> mHeaders;
    private SurfaceHolder mHolder;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private long mSeekWhenPrepared;
    private int mBufferSize;
    private MediaPlayer.OnPreparedListener mOnPrepared;
    private MediaPlayer.OnCompletionListener mOnCompletion;
    private MediaPlayer.OnErrorListener mOnError;
    private MediaPlayer.OnInfoListener mOnInfo;
    private MediaPlayer.OnBufferingUpdateListener mOnBuffering;
    private MediaPlayer.OnPreloadListener mOnPreload;
    private OnVideoOccupiedListener mOccupied;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Debug trace of who releases a player; nothing to keep here. */
    public static void printBackstack() {
    }

    public void setVideoChroma(int chroma) {}
    public void setBufferSize(int size) { mBufferSize = size; }
    public void setMediaPlayerBufferSize(int size) {
        mBufferSize = size;
        if (mPlayer != null) mPlayer.setBufferSize(size);
    }

    @SuppressWarnings("unchecked")
    public void setVideoHeaders(Map headers) { mHeaders = headers; }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        openVideo();
    }

    /** Opens the source ahead of playback; true when it could be handed to the player. */
    public boolean preload(String url, String refererUrl) {
        Map<String, String> headers = new HashMap<String, String>();
        if (refererUrl != null) headers.put("Referer", refererUrl);
        mHeaders = headers;
        mUri = Uri.parse(url);
        return openVideo();
    }

    private boolean openVideo() {
        if (mUri == null) return false;
        releasePlayer();
        mPlayer = new MediaPlayer(getContext(), true);
        mPlayer.setBufferSize(mBufferSize);
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPrepared != null) mOnPrepared.onPrepared(mp);
            if (mOnPreload != null) mOnPreload.onPreloadFinish(mp);
            if (mSeekWhenPrepared != 0) mp.seekTo(mSeekWhenPrepared);
            if (mStartWhenPrepared) start();
        });
        mPlayer.setOnCompletionListener(mp -> { if (mOnCompletion != null) mOnCompletion.onCompletion(mp); });
        mPlayer.setOnErrorListener((mp, what, extra) -> mOnError != null && mOnError.onError(mp, what, extra));
        mPlayer.setOnInfoListener((mp, what, extra) -> mOnInfo != null && mOnInfo.onInfo(mp, what, extra));
        mPlayer.setOnBufferingUpdateListener((mp, p) -> { if (mOnBuffering != null) mOnBuffering.onBufferingUpdate(mp, p); });
        try {
            mPlayer.setDataSource(getContext(), mUri, mHeaders);
            if (mHolder != null) mPlayer.setDisplay(mHolder);
            mPlayer.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            if (mOnError != null) mOnError.onError(mPlayer, 1, 0);
            return false;
        }
    }

    public void start() {
        mStartWhenPrepared = true;
        if (sReleaseManager != null) sReleaseManager.removePausingVideoView(this);
        if (mPrepared) {
            VideoCountManager.getInstance().addListener(mOccupied);
            mPlayer.start();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (sReleaseManager == null) sReleaseManager = new VideoBackgroundReleaseManager(getContext().getApplicationContext());
            sReleaseManager.addPausingVideoView(this);
        }
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        releasePlayer();
    }

    /** Drops the player but keeps the position, so resume() can pick up where it was. */
    public void suspend() {
        if (mPrepared) mSeekWhenPrepared = mPlayer.getCurrentPosition();
        releasePlayer();
    }

    public void resume() {
        if (mPlayer == null) openVideo();
    }

    public void activityPause() { pause(); }

    public long getDuration() { return mPrepared ? mPlayer.getDuration() : -1; }
    public long getCurrentPosition() { return mPrepared ? mPlayer.getCurrentPosition() : mSeekWhenPrepared; }

    public void seekTo(long msec) {
        if (mPrepared) mPlayer.seekTo(msec);
        else mSeekWhenPrepared = msec;
    }

    public boolean isPlaying() { return mPrepared && mPlayer.isPlaying(); }
    public int getVideoWidth() { return mPrepared ? mPlayer.getVideoWidth() : 0; }
    public int getVideoHeight() { return mPrepared ? mPlayer.getVideoHeight() : 0; }

    /**
     * Sizes the view in its parent: layout 1 scales the video to fit the parent keeping its
     * aspect ratio (the given ratio, or the video's own when it is 0); any other layout fills the parent.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        android.view.View parent = (android.view.View) getParent();
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (parent == null || lp == null) return;
        int pw = parent.getWidth(), ph = parent.getHeight();
        float ratio = aspectRatio > 0f ? aspectRatio
                : (getVideoHeight() == 0 ? 0f : (float) getVideoWidth() / getVideoHeight());
        if (layout == 1 && ratio > 0f && ph > 0) {
            boolean wider = ratio > (float) pw / ph;
            lp.width = wider ? pw : (int) (ph * ratio);
            lp.height = wider ? (int) (pw / ratio) : ph;
        } else {
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(lp);
    }

    public void lock() {}
    public void unLock() {}

    public void release(boolean delayed) {
        mStartWhenPrepared = false;
        releasePlayer();
        VideoCountManager.getInstance().removeListener(mOccupied);
        if (sReleaseManager != null) sReleaseManager.removePausingVideoView(this);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { mOnPrepared = l; }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { mOnCompletion = l; }
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) { mOnError = l; }
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) { mOnInfo = l; }
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) { mOnBuffering = l; }
    public void setOnPreloadListener(MediaPlayer.OnPreloadListener l) { mOnPreload = l; }

    public void setOnVideoOccupiedListener(OnVideoOccupiedListener l) {
        VideoCountManager.getInstance().removeListener(mOccupied);
        mOccupied = l;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mPlayer != null) mPlayer.releaseDisplay();
    }
}
