/*
 * Base video player driving one media backend and play state, both static and so shared by every
 * instance and by VideoPlayerManager. setupPlayer builds or keeps the backend, setDataSource sets
 * the URL, and attachProxy wires listeners and the surface and then prepares. onPrepared moves to
 * STARTED and runs any deferred seek, pause or start. startPlayback, pausePlayback and seekTo act
 * on the backend only while STARTED; otherwise they record a pending start, pause or seek. A
 * static Timer posts TimeUpdateTask every 250 ms during playback, and reset and release tear the
 * backend down.
 */
package com.MelvaLor.webkit;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.Reflection.ReflectionHelper;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.media.IMediaPlayerUC;
import com.MelvaLor.media.MediaEventNotifier;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerBase implements MediaPlayer.OnPreparedListener {

    protected static SurfaceTexture surfaceTexture;
    protected static int[] textureIds = null;
    /**
     * One backend shared by all instances. release sets it to null, and reset swaps in a new
     * VideoPlayerImpl.
     */
    protected static VideoPlayerControl mediaBackend = null;
    /**
     * Starts at -1, which startPlayback treats as needing a fresh reset and prepare; setVideoSize
     * sets it back to -1.
     */
    protected static int playState = -1;
    protected HTML5VideoViewProxy proxy;
    protected static final int STOPPED =   0;
    protected static final int SETUP =     1;
    protected static final int STARTED =   2;
    /**
     * RELEASED is the highest value, so reset's playState < RELEASED test means the backend has
     * not been released yet.
     */
    protected static final int RELEASED =  4;
    /**
     * When true, setupPlayer may keep the existing backend, and prepareAndPlay skips the reset and
     * prepare path.
     */
    protected boolean keepSurface = false;
    static final int MSG_SEEK_THROTTLE = 0;
    private SeekThrottle seekThrottle = null;
    protected int playerId;
    /**
     * Seek target stored while not STARTED, or the start position from setupPlayer.
     */
    protected int seekPosition;
    protected boolean prepared = false;
    protected int savedPosition;
    protected Uri videoUri;
    /**
     * Set when a pause arrives during SETUP, so onPrepared pauses right after preparing.
     */
    protected boolean suspended;
    private boolean throttleSeeks = true;
    public boolean forcePlay = false;
    protected IMediaPlayerControl playerControl;
    protected MediaEventNotifier listener;
    /**
     * A single static timer for all instances; startProgressTimer creates one only if none exists.
     */
    private static Timer progressTimer = null;
    private boolean canPause;
    private boolean canSeekBackward;
    private boolean canSeekForward;
    /**
     * A start requested before preparing ended. onPrepared runs it for non-native players, and a
     * pause clears it.
     */
    boolean pendingPlayOnPrepare = false;
    /**
     * Makes release act at most once per instance.
     */
    protected boolean isReleased = false;

    protected VideoPlayerBase() {
    }

    public void startPlayback() {
        // Nothing happens unless a proxy is attached and visible and SuspendRegistry reports no
        // suspension.
        if (canPlay()) {
            if (playState == STARTED) {
                // The timer is created only if none runs, so repeated starts don't stack timers.
                startProgressTimer(new TimeUpdateTask(proxy));
                mediaBackend.start();
                setKeepScreenOn(true);
                forcePlay = false;
            } else {
                // -1 means no prepare is under way, so the backend is reset and prepared from
                // position 0. In SETUP only the pending flag is set, and the start happens in
                // onPrepared.
                if (playState == -1) {
                    seekPosition = 0;
                    mediaBackend.reset();
                    prepareAndPlay(proxy);
                }
                pendingPlayOnPrepare = true;
            }
            if (listener != null) {
                listener.notifyStarted();
            }
        }
    }

    public final void pausePlayback() {
        if (playState == STARTED) {
            // Saves the position so that a later re-prepare can seek back to it through
            // seekPosition.
            seekPosition = mediaBackend.getCurrentPosition();
        }
        if (isPlaying()) {
            mediaBackend.pause();
        } else if (playState == SETUP) {
            // A pause during preparation can't reach the backend, so it is recorded for
            // onPrepared.
            suspended = true;
        }
        stopProgressTimer();
        // Clears any deferred start, so a pause overrides an earlier play request.
        pendingPlayOnPrepare = false;
        setKeepScreenOn(false);
        if (listener != null) {
            listener.notifyPaused();
        }
    }

    public static int getDuration() {
        if (mediaBackend != null && playState == STARTED) {
            return mediaBackend.getDuration();
        }
        // -1 signals that no backend is STARTED; getCurrentPosition reports 0 in the same case.
        return -1;
    }

    public static int getCurrentPosition() {
        if (mediaBackend != null && playState == STARTED) {
            return mediaBackend.getCurrentPosition();
        }
        return 0;
    }

    public final void seekTo(int msec) {
        boolean scheduled = false;
        if (mediaBackend != null && playState == STARTED) {
            // A seek goes through only if it is at least 500 ms from both the last accepted target
            // and the current position; the handler forgets the last target 300 ms later. For
            // example, at position 10000 a seek to 10300 is dropped and 11000 is sent, and a seek
            // to 11200 within the next 300 ms is dropped too.
            if (throttleSeeks) {
                SeekThrottle throttle = seekThrottle;
                final VideoPlayerControl player = mediaBackend;
                final int pos = msec;
                // filter out instant seek or small differences in position
                if (Math.abs(pos - throttle.lastSeekPosition) >= 500 && Math.abs(msec - player.getCurrentPosition()) >= 500) {
                    throttle.lastSeekPosition = pos;
                    // Removing any pending message before posting keeps the reset 300 ms after the
                    // latest accepted seek.
                    throttle.handler.removeMessages(MSG_SEEK_THROTTLE);
                    throttle.handler.sendEmptyMessageDelayed(MSG_SEEK_THROTTLE, 300);
                    scheduled = true;
                }
                if (scheduled) {
                    mediaBackend.seekTo(msec);
                }
            } else {
                mediaBackend.seekTo(msec);
            }
        } else {
            // Applied by onPrepared once the backend is ready.
            seekPosition = msec;
        }
        if (listener != null) {
            listener.notifyCompleted();
        }
    }

    public static boolean isPlaying() {
        if (mediaBackend != null && playState == STARTED) {
            return mediaBackend.isPlaying();
        }
        return false;
    }

    public final boolean isPendingPause() {
        return suspended;
    }

    /**
     * Without keepSurface the old backend is torn down. A new one is built when there is none or
     * its null-stats kind differs; an old one of the other kind is torn down first. proxy is
     * cleared, so attachProxy must follow before canPlay can pass.
     */
    public final void setupPlayer(final int id, final int pos, final boolean keepSurface, final boolean nullStats) {
        if (mediaBackend != null && (!keepSurface || nullStats != mediaBackend.isNullStats())) {
            mediaBackend.reset();
            mediaBackend.release();
            mediaBackend = null;
        }
        if (mediaBackend == null || nullStats != mediaBackend.isNullStats()) {
            if (nullStats) {
                mediaBackend = new NullStatsReporter();
            } else {
                mediaBackend = new VideoPlayerImpl();
            }
            // A newly built backend starts at STOPPED.
            playState = STOPPED;
        }
        // The throttle is created once per instance and kept across later setups.
        if (seekThrottle == null) {
            seekThrottle = new SeekThrottle(this);
        }
        this.keepSurface = keepSurface;
        if (!keepSurface) {
            playState = STOPPED;
        }
        this.proxy = null;
        playerId = id;
        seekPosition = pos;
        suspended = false;
    }

    protected void onReset() {
    }

    /**
     * The backend must exist, so setupPlayer or reset has to run first. videoUri is kept for
     * prepareAndPlay and for the URL comparisons in VideoPlayerManager.
     */
    public final void setDataSource(String url) {
        videoUri = Uri.parse(url);
        mediaBackend.setUrl(url);
    }

    /**
     * Surface not kept: restarts async preparation and enters SETUP only if no exception was
     * thrown; failures leave the state unchanged and are reported to the listener as an error.
     * Surface kept: calls onPrepared directly only while STARTED, so a backend replaced by reset
     * (RELEASED) is not taken as prepared.
     */
    private void prepareAndPlay(HTML5VideoViewProxy proxy) {
        if (!keepSurface) {
            try {
                mediaBackend.reset();
                WebView web = this.proxy.webView;
                // Both callers pass this.proxy, so the Context and the page URL both come from the
                // same WebView. The page URL is parsed into a Uri and passed along with the video
                // Uri.
                mediaBackend.setDataSource(proxy.webView.getContext(), videoUri, (web != null) ? Uri.parse(web.getUrl()) : null);
                this.prepared = false;
                mediaBackend.prepareAsync();
                playState = SETUP;
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                if (listener != null) {
                    listener.notifyError();
                }
            }
        } else {
            if (playState == STARTED) {
                onPrepared(mediaBackend.getMediaPlayer());
            }
        }
    }

    public void attachProxy(final HTML5VideoViewProxy proxy) {
        this.proxy = proxy;
        // Set on both branches, so this instance's onPrepared runs when preparing ends.
        mediaBackend.setOnPreparedListener(this);

        // A fresh surface gets the texture, the proxy as completion, error and info listener, and
        // the proxy's frame listener; with a kept surface these are not set again.
        if (!keepSurface) {
            setupSurface();
            // The proxy must implement these MediaPlayer listener interfaces, or the casts throw
            // ClassCastException.
            mediaBackend.setOnCompletionListener((MediaPlayer.OnCompletionListener) proxy);
            mediaBackend.setOnErrorListener((MediaPlayer.OnErrorListener) proxy);
            mediaBackend.setOnInfoListener((MediaPlayer.OnInfoListener) proxy);
            TextureVideoView.setFrameListener(proxy.frameListener);
        } else {
            this.proxy = proxy;
        }

        prepareAndPlay(proxy);
    }

    public final int getPlayerId() {
        return playerId;
    }

    /**
     * 3 means playing and overrides the stored state; for example, STARTED but paused reports 2.
     */
    public static int getPlayState() {
        return isPlaying() ? 3 : playState;
    }

    /**
     * synchronized guards the create-once check against concurrent callers.
     */
    private static synchronized void startProgressTimer(TimerTask task) {
        if (progressTimer == null) {
            progressTimer = new Timer();
            // First run after 250 ms, then every 250 ms.
            progressTimer.schedule(task, 250, 250);
        }
    }

    private static void stopProgressTimer() {
        if (progressTimer != null) {
            // A cancelled Timer can't be scheduled again, so it is nulled, and the next start
            // creates a new one.
            progressTimer.purge();
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * visible is cleared by VideoProxySuspendHandler when its view is suspended.
     */
    private boolean canPlay() {
        return (proxy != null) && proxy.visible && !SuspendRegistry.isSuspended();
    }

    /**
     * A deferred seek is applied only if the player still sits at 0, and it is then cleared. A
     * suspended or hidden player is paused straight after preparing, which drops a deferred start;
     * otherwise a deferred start runs once preparing is done.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playState = STARTED;
        canSeekBackward = true;
        canPause = true;
        canSeekForward = true;
        // These stay 0 for a null player, so no seek is made and a duration of 0 is reported.
        int currentPosition = 0;
        int duration = 0;
        if (mp != null) {
            currentPosition = mp.getCurrentPosition();
            duration = mp.getDuration();
        }
        if (seekPosition != 0 && mp != null && currentPosition == 0) {
            mp.seekTo(seekPosition);
            seekPosition = 0;
        }
        prepared = true;
        if (listener != null) {
            onDurationKnown(duration);
            listener.notifyVideoSizeChanged((IMediaPlayerUC) null);
        }
        // With a listener, onDurationKnown has already called proxy.onPrepared(null); without one,
        // the proxy is told here.
        if (listener == null && proxy != null) {
            proxy.onPrepared(mp);
        }
        if (suspended || !canPlay()) {
            onPlaybackStopped(proxy);
            suspended = false;
        }
        // A native player starts a deferred play in its own onPrepared, after its own setup.
        if (pendingPlayOnPrepare && !isNativePlayer()) {
            // playState is STARTED now, so startPlayback starts the backend and the timer instead
            // of deferring again.
            startPlayback();
            pendingPlayOnPrepare = false;
        }
    }

    public void onPlaybackStopped(HTML5VideoViewProxy proxy) {
        pausePlayback();
        if (proxy != null) {
            proxy.notifyPaused();
        }
    }

    public void onAttachView(int playerId, HTML5VideoViewProxy proxy, WebView webView) {
        mediaBackend.attach();
    }

    public boolean isNativePlayer() {
        return false;
    }

    /**
     * The texture for playerId comes from TextureVideoView and goes to the backend both as a
     * SurfaceTexture and wrapped in a Surface.
     */
    public void setupSurface() {
        Object texture = TextureVideoView.getSurfaceTexture(playerId);
        mediaBackend.setSurfaceTexture((SurfaceTexture) texture);
        // Surface(SurfaceTexture) is created through reflection
        try {
            final Class<?> surfaceClass = Class.forName("android.graphics.SurfaceTexture");
            final Object surfaceObj = ReflectionHelper.createInstance("android.view.Surface", new Class<?>[] { surfaceClass }, new Object[] { texture });
            mediaBackend.setSurface((Surface) surfaceObj);
            // The Surface wrapper is released straight after being handed over. Any reflection
            // failure is swallowed, leaving only the texture set.
            ReflectionHelper.invokeMethod(surfaceObj, "release", null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 until textureIds is assigned.
     */
    public static int getTextureId() {
        if (textureIds != null) {
            return textureIds[0];
        }
        return 0;
    }

    public boolean isLive() {
        return false;
    }

    public boolean isStreaming() {
        return false;
    }

    /**
     * Called from onPrepared and from VideoPlayerManager.onTimeUpdate when the duration changes.
     */
    public final void onDurationKnown(int duration) {
        if (proxy != null) {
            proxy.onPrepared(null);
        }
        mediaBackend.setDuration(duration);
        if (listener != null) {
            listener.notifyProgress(duration);
        }
    }

    /**
     * Suspends the backend without releasing it, so it can be used again.
     */
    public final void releasePlayer() {
        mediaBackend.suspend();
        if (listener != null) {
            listener.notifyBufferingEnd();
        }
    }

    /**
     * Unlike pausePlayback, it saves no position and leaves pending flags and keep-screen-on
     * unchanged.
     */
    public final void stopPlayback() {
        if (isPlaying()) {
            mediaBackend.pause();
        }
        stopProgressTimer();
        if (listener != null) {
            listener.notifyPaused();
        }
    }

    public final void setVideoSize(final int width, final int height) {
        // Acts once, then sets playState to -1, so a second call does nothing until the state
        // changes again. The next startPlayback then re-prepares from the start.
        if (playState != -1) {
            mediaBackend.setVideoSize(width, height);
            playState = -1;
            mediaBackend.stop();
            // Clearing keepSurface makes the next prepareAndPlay take the full reset-and-prepare
            // branch.
            keepSurface = false;
            prepared = false;
            onPlaybackStopped(proxy);
        }
    }

    /**
     * An empty string when no source has been set.
     */
    public final String getUrl() {
        return (videoUri == null) ? "" : videoUri.toString();
    }

    public static VideoInfo getMediaInfo() {
        return mediaBackend.getVideoInfo();
    }

    public static Frame getCurrentFrame() {
        if (playState == STARTED) {
            return mediaBackend.getFrame();
        }
        return null;
    }

    protected final void setKeepScreenOn(boolean screenOn) {
        if (proxy == null || proxy.webView == null) {
            return;
        }
        WebViewCore webViewCore = proxy.webView.getWebViewCore();
        if (webViewCore != null) {
            webViewCore.keepScreenOn(screenOn);
        }
    }

    public void reset() {
        if (mediaBackend != null) {
            // A released backend is not reset again, but stop, release and replacement happen
            // either way.
            if (mediaBackend != null && playState < RELEASED) {
                prepared = false;
                mediaBackend.reset();
            }
            playState = RELEASED;
            mediaBackend.stop();
            mediaBackend.release();
            // The replacement is always a VideoPlayerImpl, even if the old backend was a
            // NullStatsReporter.
            mediaBackend = new VideoPlayerImpl();
        }
    }

    public void onFullscreenChanged(boolean isFullscreen) {
    }

    public final void setPlayerId(final int id) {
        playerId = id;
    }

    public final void release() {
        if (!isReleased) {
            isReleased = true;
            mediaBackend.release();
            // The backend is shared: drop it, so later calls from any instance don't reach the
            // released player and the next setupPlayer builds a new one.
            mediaBackend = null;
            playState = RELEASED;
            notifyReleased();
        }
    }

    /**
     * Subclasses may override it; the base reports a release to the listener as an error.
     */
    public void notifyReleased() {
        if (listener != null) {
            listener.notifyError();
        }
    }

    public void onCustomEvent(Object obj) { }
}
