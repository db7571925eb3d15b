/*
 * Drives one embedded video element. It keeps a small state machine over a VideoPlayerCore, turns
 * page requests into player calls, and turns player callbacks into notifications for
 * MediaEventNotifier and the optional MediaEventListener. The state byte moves from idle (-1) to
 * initialized (1) in setPageInfo, to preparing (2) in start, and to prepared (3) in onPrepared;
 * stop and errors fall back to 1 through resetState. Requests arriving while preparing are parked
 * in pendingAction and seekPosition for onPrepared. Hiding is tracked separately in visibility,
 * wantsPlay and hiddenWhilePlaying. The invoke*Method calls dispatch numeric codes to the holder's
 * player.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.PageInfo;
import com.MelvaLor.MediaPlayer.PlayerEventHandler;
import com.MelvaLor.MediaPlayer.Poster;
import com.MelvaLor.MediaPlayer.PosterView;
import com.MelvaLor.MediaPlayer.VideoPlayerManager;
import com.MelvaLor.MediaPlayer.ViewState;
import com.MelvaLor.MediaPlayer.ViewVisibilityUtil;
import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

final class VideoPlayerController implements PlayerEventHandler, IMediaPlayerControl, IU3PlayerListener, VideoOccupiedListener, FrameCaptureListener, BufferingListener, PlaybackCompletionListener, ErrorListener, PlaybackInfoListener, PreparedListener {
    /**
     * Last percent from onBufferingUpdate. getDurationValue returns it once onPrepared has stored
     * uCPlayer.
     */
    private int bufferPercent = 0;
    private PageInfo dataSource;
    /**
     * True after the first onPrepared since the last resetState. A later onPrepared then counts as
     * a re-prepare and seeks back instead of reading video info.
     */
    private boolean hasPrepared;
    private MediaPlayerHolder invoker;
    /**
     * Holds -2 for error, -1 for idle, 0 for stopping, 1 for initialized, 2 for preparing and 3
     * for prepared. stop and onError pass through their values on the way back to 1.
     */
    private byte state = -1;
    IMediaPlayerUC uCPlayer;
    VideoInfo videoInfo = new VideoInfo();
    /**
     * Set to PAUSE_ACTION when pause() arrives during preparing. onPrepared then pauses instead of
     * arming message 1, and start() clears it.
     */
    private int pendingAction = PlayerState.IDLE_ACTION;
    /**
     * Set by onVideoOccupied so that show() leaves the view hidden; start() clears it.
     */
    private boolean stoppedByUser = false;
    /**
     * A play request is outstanding. start() sets it in states 1 and 3; pause, stop, destroy,
     * onVideoOccupied and a parked pause applied in onPrepared clear it.
     */
    private boolean wantsPlay = false;
    /**
     * Set by suspend() when playback was wanted at the moment the view went GONE. resume()
     * consumes it.
     */
    private boolean hiddenWhilePlaying = false;
    /**
     * An Android visibility constant: 0 is View.VISIBLE and 8 is View.GONE. show() and suspend()
     * switch it, and start() reapplies it to the core.
     */
    int visibility = 0;
    boolean videoSizeUnknown;
    /**
     * Carries message 1, posted 250 ms after playback starts and removed on pause, reset and
     * destroy, and message 2, posted by onProgressTick.
     */
    Handler handler = new PositionPollHandler(this);
    /**
     * The same object is handed to the video view, so show() and onHiddenInFullscreen() resize the
     * view by editing it in place.
     */
    FrameLayout.LayoutParams layoutParams;
    com.MelvaLor.MediaPlayer.MediaEventListener listener;
    private com.MelvaLor.MediaPlayer.PosterLoadCallback stateListener;
    VideoPlayerCore player;
    /**
     * Position to return to. pause, suspend and seekTo save it, and onPrepared uses it after a
     * re-prepare; 0 skips that seek.
     */
    private int seekPosition = 0;
    MediaEventNotifier controller = null;
    /**
     * Starts at -1 and becomes 0 at the first resetState. After that it follows seekPosition at
     * each save or seek.
     */
    int lastPosition = -1;
    PosterView posterView;

    /**
     * With a null listener, no poster or views are added and layoutParams stays null, so show(),
     * suspend() and onHiddenInFullscreen() do nothing. Throws IllegalStateException when the core has no inner
     * player, after the prepared, buffering, error and info listeners are already set.
     */
    public VideoPlayerController(FrameLayout container, MediaEventNotifier elementController, com.MelvaLor.MediaPlayer.MediaEventListener iMediaEventListener) {
        this.listener = iMediaEventListener;
        this.controller = elementController;
        Context context = container.getContext();
        UCMobileWebKit instance = UCMobileWebKit.getInstance();
        this.player = new VideoPlayerCore(context);
        this.invoker = new MediaPlayerHolder(this);
        // Only with a listener does the element get a visible surface: the video view plus a
        // poster, which stays invisible until setPoster or onPrepared shows it.
        if (this.listener != null) {
            this.player.setOptions(this);
            this.posterView = new PosterView(context);
            this.posterView.setBackgroundColor(-16777216);
            this.posterView.setImageDrawable(instance.getDrawableResource("default_video_poster"));
            ViewVisibilityUtil.makeInvisible(this.posterView);
            this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            container.addView(this.player.getVideoView(), this.layoutParams);
            container.addView(this.posterView);
        }
        this.player.setPreparedListener((PlaybackCompletionListener) this);
        this.player.setBufferingListener(this);
        this.player.setErrorListener2(this);
        VideoPlayerCore videoPlayerCore = this.player;
        // This controller becomes the core's infoListener, and the core itself is registered as
        // the inner player's info listener when there is one.
        videoPlayerCore.infoListener = this;
        if (videoPlayerCore.player != null) {
            videoPlayerCore.player.setInfoListener((PlaybackInfoListener) videoPlayerCore);
        }
        VideoPlayerCore videoPlayerCore2 = this.player;
        if (videoPlayerCore2.player == null) {
            throw new IllegalStateException();
        }
        videoPlayerCore2.player.setBufferingListener((BufferingListener) this);
        this.player.player.setBufferSize(524288);
        VideoPlayerCore videoPlayerCore3 = this.player;
        if (videoPlayerCore3.player != null) {
            videoPlayerCore3.player.setPlayerListener((IU3PlayerListener) this);
        }
        // Ends idle. setPageInfo must run before start() opens anything.
        this.state = -1;
    }

    /**
     * Gives a readable name for the state byte. Values without a case, such as 0 from stop(), come
     * out as their number, e.g. "0".
     */
    private static String stateName(byte s) {
        switch (s) {
            case -2:
                return "error";
            case -1:
                return "idle";
            case 1:
                return "initialized";
            case 2:
                return "preparing";
            case 3:
                return "prepared";
            default:
                return Byte.valueOf(s).toString();
        }
    }

    /**
     * Returns to initialized and forgets what belonged to the previous source: the prepare flag,
     * saved positions, video info and any queued message 1. It leaves pendingAction, wantsPlay and
     * dataSource alone.
     */
    private void resetState() {
        this.state = 1;
        this.hasPrepared = false;
        this.seekPosition = 0;
        this.lastPosition = 0;
        this.videoInfo.reset();
        this.videoSizeUnknown = true;
        this.handler.removeMessages(1);
    }

    /**
     * While preparing there is no player state to ask, so it reports the intent: true unless a
     * pause has been parked. Every other state, including idle and error, gives false.
     */
    @Override
    public final boolean isPlaying() {
        if (this.state == 3) {
            return this.player.isPlaying();
        }
        if (this.state == 2) {
            return this.pendingAction != PlayerState.PAUSE_ACTION;
        }
        return false;
    }

    /**
     * Loads a new source. If one is preparing or prepared (state 2 or 3), it is stopped first; the
     * new one then sits in state 1 until start(). When at most one player exists and the network
     * type code is 3, the core also preloads. Only the VITAMIO and APOLLO types try this, and only
     * a successful preload opens the URL at once; the stats reporter gets the result either way.
     */
    @Override
    public final void setPageInfo(PageInfo pageInfo) {
        boolean z = this.state > 1;
        if (z) {
            new StringBuilder("load reset, current state is ").append(stateName(this.state)).append(", ").append(pageInfo);
        } else {
            new StringBuilder("load ").append(pageInfo);
        }
        if (z) {
            stop();
        }
        this.dataSource = pageInfo;
        this.controller.notifyLoaded(pageInfo);
        // Runs after dataSource is stored and sets state 1, which start() needs before it will
        // open dataSource.
        resetState();
        if (VideoPlayerManager.getPlayerCount() <= 1 && NetworkInfoCore.getInstance().connectionType == 3) {
            new StringBuilder("preload: ").append(pageInfo.name);
            VideoPlayerCore videoPlayerCore = this.player;
            String name = pageInfo.name;
            String url = pageInfo.url;
            videoPlayerCore.preloaded = false;
            if (videoPlayerCore.getPlayerType() != PlayerType.VITAMIO && videoPlayerCore.getPlayerType() != PlayerType.APOLLO) {
                videoPlayerCore.statsReporter.onPreload(false);
            } else {
                boolean preloaded = videoPlayerCore.player.preload(name, url);
                if (preloaded) {
                    videoPlayerCore.openUrl(name, url);
                }
                videoPlayerCore.statsReporter.onPreload(preloaded);
            }
        }
    }

    /**
     * Opens the path on the core directly, leaving state and dataSource unchanged.
     */
    @Override
    public final void setVideoPath(String path, String pageURI) {
        this.player.openUrl(path, pageURI);
    }

    @Override
    public final View getView() {
        return this.player.getVideoView();
    }

    /**
     * Acts by state. In 1 it opens dataSource, with headers when the page gave any, reports the
     * URL, starts the core and moves to 2. In 2 it only cancels a parked pause. In 3 it resumes,
     * arms message 1 again after 250 ms and resends the known size. Every call, even in idle or
     * error, still sends notifyStarted and onBuffering.
     */
    @Override
    public final void start() {
        new StringBuilder("request start, current state is ").append(stateName(this.state));
        this.stoppedByUser = false;
        // Re-registers this controller and reapplies the stored visibility on every call, so a
        // view made INVISIBLE by onVideoOccupied reappears when visibility is 0.
        this.player.setOptions(this);
        this.player.setViewVisibility(this.visibility);
        if (this.state == 1) {
            this.pendingAction = PlayerState.IDLE_ACTION;
            // State moves to 2 before the open, so a prepared or error callback fired during the
            // open passes the state >= 2 checks.
            this.state = 2;
            // Reads dataSource, which setPageInfo sets.
            if (this.dataSource.headers != null) {
                this.player.openWithHeaders(this.dataSource.name, this.dataSource.headers);
            } else {
                this.player.openUrl(this.dataSource.name, this.dataSource.url);
            }
            MediaEventNotifier notifier = this.controller;
            String videoUrl = this.dataSource.name;
            // Only report the URL when it differs from the last one reported
            if (notifier.currentUrl == null || !notifier.currentUrl.equals(videoUrl)) {
                notifier.currentUrl = videoUrl;
                if (notifier.listener != null) {
                    notifier.listener.notifyMediaController(IMediaControllerListener.EventType.VIDEO_URL.value, videoUrl);
                }
            }
            this.player.start();
            this.wantsPlay = true;
        } else if (this.state == 2) {
            this.pendingAction = PlayerState.IDLE_ACTION;
        } else if (this.state == 3) {
            this.pendingAction = PlayerState.IDLE_ACTION;
            this.handler.sendEmptyMessageDelayed(1, 250);
            this.player.start();
            this.wantsPlay = true;
            if (this.listener != null) {
                this.listener.onVideoSize(this.videoInfo.duration, this.videoInfo.width, this.videoInfo.height);
            }
        }
        this.controller.notifyStarted();
        if (this.listener != null) {
            this.listener.onBuffering();
        }
    }

    @Override
    public final void setPosterLoadCallback(com.MelvaLor.MediaPlayer.PosterLoadCallback iLoadingEventListener) {
        this.stateListener = iLoadingEventListener;
    }

    /**
     * Saves the position only in state 3 and for non-live video, so a re-prepare can seek back.
     * While preparing, the pause is parked for onPrepared; otherwise the core is paused only if
     * isPlaying() reports it running. The notifications go out in every state.
     */
    @Override
    public final void pause() {
        new StringBuilder("request pause, current state is ").append(stateName(this.state));
        this.wantsPlay = false;
        if (this.state == 3 && !this.videoInfo.isLive()) {
            this.seekPosition = this.player.getCurrentPosition();
            this.lastPosition = this.seekPosition;
            new StringBuilder("save current position ").append(FileUtils.formatTime(this.seekPosition));
        }
        if (this.state == 2) {
            this.pendingAction = PlayerState.PAUSE_ACTION;
        } else if (isPlaying()) {
            this.player.pause();
        }
        this.handler.removeMessages(1);
        this.controller.notifyPaused();
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    /** The page laid the view out again: the player view resumes drawing. */
    @Override
    public final void onLayoutChanged() {
        this.player.player.resumePlayback();
    }

    /**
     * Always stores the target, but only in state 3 is the core told to seek and the listener
     * given the position. E.g. seekTo(5000) while preparing just sets seekPosition and
     * lastPosition to 5000, which onPrepared acts on only for a re-prepare.
     */
    @Override
    public final void seekTo(int mSec) {
        this.seekPosition = mSec;
        this.lastPosition = mSec;
        if (this.state == 3) {
            this.player.seekTo(mSec);
            this.controller.notifyCompleted();
            if (this.listener != null) {
                this.listener.onPosition(mSec);
            }
        }
    }

    /**
     * Tells the listener and the notifier first, then stops the core and falls back to state 1
     * with dataSource kept and seekPosition 0, so a following start() reopens the same source.
     */
    @Override
    public final void stop() {
        this.state = 0;
        if (this.listener != null) {
            this.listener.onPause();
        }
        this.controller.notifyPaused();
        this.player.stop();
        this.wantsPlay = false;
        resetState();
    }

    /**
     * Stops the core without touching state, wantsPlay or any notification.
     */
    @Override
    public final void detachView() {
        this.player.stop();
    }

    @Override
    public final void onStart() {
        this.player.showControls();
    }

    @Override
    public final void onAttach() {
        this.player.toggleControls();
    }

    @Override
    public final void onDetach() {
        this.player.clearControls();
    }

    @Override
    public final void setMuted(boolean b) {
        this.player.setControlsEnabled(b);
    }

    @Override
    public final void onSuspend() {
        this.player.hideControls();
    }

    /**
     * Needs a poster view, which exists only with a listener. The poster is shown only while state
     * is below 3 (including idle and error); later calls store the frames without showing it.
     */
    @Override
    public final void setPoster(Poster poster) {
        if (this.posterView != null) {
            this.posterView.setFrameData(poster.frames);
            if (this.state < 3) {
                ViewVisibilityUtil.show(this.posterView);
            }
        }
    }

    /**
     * Encodes the core's current bitmap as JPEG at quality 100 and packs the bytes with the
     * bitmap's width and height. Returns null when the core has no frame.
     */
    @Override
    public final Frame getFrame() {
        Frame frame;
        Bitmap currentFrame = this.player.getCurrentFrame();
        if (currentFrame != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            currentFrame.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            frame = new Frame(256, 1, 90, currentFrame.getWidth(), currentFrame.getHeight(), toByteArray);
        } else {
            frame = null;
        }
        return frame;
    }

    /**
     * Notifies the state listener, cancels both handler messages so no delayed message outlives
     * the released core, hides the view and releases the core. The state byte is left as it was.
     */
    @Override
    public final void destroy() {
        if (this.stateListener != null) {
            this.stateListener.onLoaded(ViewState.S_DESTROY);
        }
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.player.setControlsEnabled(true);
        this.wantsPlay = false;
        this.controller.notifyError();
        this.player.setViewVisibility(View.INVISIBLE);
        this.player.release();
    }

    /**
     * Only detaches the prepared, buffering and error listeners. The core itself is released by
     * destroy() and clearRenderer().
     */
    @Override
    public final void release() {
        this.player.setPreparedListener((PlaybackCompletionListener) null);
        this.player.setBufferingListener(null);
        this.player.setErrorListener2(null);
    }

    /** A start was asked for and not yet undone by a pause, stop or error. */
    @Override
    public final boolean isPlaybackPending() {
        return this.wantsPlay;
    }

    @Override
    public final boolean canSeek() {
        return true;
    }

    /**
     * Ignored unless a source is preparing or prepared, so events after stop (state 1) or before
     * start do nothing.
     */
    @Override
    public final void onCompletion(IMediaPlayerUC mp) {
        if (this.state >= 2) {
            if (this.listener != null) {
                this.listener.onError();
            }
            this.controller.notifyBufferingEnd();
        }
    }

    /**
     * Handled only while preparing or prepared. It reports to the listener, clears position and
     * video info, and sends what and extra to the notifier's listener as a map; then it stops. The
     * -2 is overwritten at once by resetState and stop, so state ends at 1 and start() can reopen
     * the same source. It returns true in every case.
     */
    @Override
    public final boolean onError(IMediaPlayerUC mp, int what, int extra) {
        if (this.state >= 2) {
            String str = "onError - what " + what + " extra " + extra;
            new StringBuilder().append(str).append(" - ").append(mp);
            if (this.listener != null) {
                this.listener.onTimeUpdate();
            }
            this.state = -2;
            resetState();
            MediaEventNotifier notifier = this.controller;
            if (notifier.listener != null) {
                Map map = new HashMap<>();
                map.put("what", what);
                map.put("extra", extra);
                notifier.listener.notifyMediaController(IMediaControllerListener.EventType.ERROR.value, map);
            }
            stop();
        }
        return true;
    }

    /**
     * Passes every info event on as a what/extra map, whatever the state, and returns true.
     */
    @Override
    public final boolean onInfo(IMediaPlayerUC mp, int what, int extra) {
        MediaEventNotifier notifier = this.controller;
        if (notifier.listener != null) {
            Map map = new HashMap<>();
            map.put("what", what);
            map.put("extra", extra);
            notifier.listener.notifyMediaController(IMediaControllerListener.EventType.INFO.value, map);
        }
        return true;
    }

    @Override
    public final boolean canPause() {
        return true;
    }

    /**
     * Runs for the first prepare after resetState and again for re-prepares, when hasPrepared is
     * already true. State becomes 3 first, which seekTo needs in order to reach the core. A
     * re-prepare seeks back to the saved position for non-live video and shows or hides the poster
     * by whether the video has a size. A first prepare reads duration and size, marks the video
     * pausable and seekable, and reports the size. It then either applies a parked pause or arms
     * message 1 after 250 ms.
     */
    @Override
    public final void onPrepared(IMediaPlayerUC mediaPlayer) {
        if (this.state >= 2) {
            this.uCPlayer = mediaPlayer;
            this.state = 3;
            this.lastPosition = this.seekPosition;
            if (this.hasPrepared) {
                if (!this.videoInfo.isLive() && this.seekPosition != 0) {
                    seekTo(this.seekPosition);
                }
                if (this.videoInfo.hasNoSize() && this.posterView != null) {
                    ViewVisibilityUtil.show(this.posterView);
                } else if (this.posterView != null) {
                    ViewVisibilityUtil.makeInvisible(this.posterView);
                }
            } else {
                this.hasPrepared = true;
                this.videoInfo.update(mediaPlayer);
                this.videoInfo.duration = this.player.getDuration();
                new StringBuilder("onPrepared, videoInfo: ").append(this.videoInfo);
                VideoInfo info = this.videoInfo;
                // Any zero among duration, width and height counts as unknown: e.g. a 0 x 0 source
                // with duration 90000 still gives true.
                this.videoSizeUnknown = info.duration == 0 || info.width == 0 || info.height == 0;
                if (!this.videoInfo.hasNoSize() && this.posterView != null) {
                    ViewVisibilityUtil.makeInvisible(this.posterView);
                }
                this.videoInfo.canPause = true;
                this.videoInfo.canSeekBack = true;
                this.videoInfo.canSeekForward = true;
                if (this.listener != null) {
                    this.listener.onVideoSize(this.videoInfo.duration, this.videoInfo.width, this.videoInfo.height);
                }
                // A pause asked for during preparing wins over the start: the core is paused at
                // once and wantsPlay is cleared.
                if (this.pendingAction == PlayerState.PAUSE_ACTION) {
                    this.pendingAction = PlayerState.IDLE_ACTION;
                    this.player.pause();
                    this.wantsPlay = false;
                } else {
                    this.handler.sendEmptyMessageDelayed(1, 250);
                }
                this.controller.notifyVideoSizeChanged(mediaPlayer);
            }
        }
    }

    /**
     * -1 restores MATCH_PARENT after onHiddenInFullscreen(). After a user stop, the view stays hidden even
     * when shown.
     */
    @Override
    public final void show() {
        if (this.layoutParams != null) {
            this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only a change from another visibility is pushed to the core, while the state
            // listener hears S_VISIBLE on every call.
            if (this.visibility != 0) {
                this.visibility = 0;
                if (!this.stoppedByUser) {
                    this.player.setViewVisibility(this.visibility);
                }
            }
            if (this.stateListener != null) {
                this.stateListener.onLoaded(ViewState.S_VISIBLE);
            }
        }
    }

    /**
     * Hides the video (GONE) but keeps the source. In state 3 it saves the current position for
     * non-live video, and it records hiddenWhilePlaying when a start was still wanted, for
     * resume(). Without layout params it does nothing.
     */
    @Override
    public final void suspend() {
        if (this.layoutParams != null) {
            if (this.state == 3 && !this.videoInfo.isLive()) {
                this.seekPosition = this.player.getCurrentPosition();
            }
            if (this.visibility != 8) {
                this.visibility = 8;
                this.player.setViewVisibility(this.visibility);
                if (this.stateListener != null) {
                    this.stateListener.onLoaded(ViewState.S_INVISIBLE);
                }
            }
            if (this.wantsPlay && this.visibility == 8) {
                this.hiddenWhilePlaying = true;
            }
        }
    }

    /**
     * Shrinks the shared layout params to 2 by 1 instead of removing the view; show() later
     * restores MATCH_PARENT.
     */
    @Override
    public final void onHiddenInFullscreen() {
        if (this.layoutParams != null) {
            this.layoutParams.width = 2;
            this.layoutParams.height = 1;
            if (this.stateListener != null) {
                this.stateListener.onLoaded(ViewState.S_MININMAL);
            }
            this.player.notifyInfo(8);
        }
    }

    /**
     * Releases the core without cancelling handler messages or notifying anyone, unlike destroy().
     */
    @Override
    public final void clearRenderer() {
        this.player.release();
    }

    @Override
    public final boolean canSeekBackward() {
        return this.videoInfo.canSeekBack;
    }

    @Override
    public final boolean canSeekForward() {
        return this.videoInfo.canSeekForward;
    }

    @Override
    public final void enterFullscreen() {
        this.player.statsReporter.onEnterFullScreen();
        this.controller.notifyFullscreenEntered();
        if (this.listener != null) {
            this.listener.onResumeRequest();
        }
    }

    @Override
    public final void exitFullscreen() {
        this.player.statsReporter.onExitFullScreen();
        this.controller.notifyFullscreenExited();
        if (this.listener != null) {
            this.listener.onStopRequest();
        }
    }

    @Override
    public final int getCurrentPosition() {
        return this.player.getDuration();
    }

    @Override
    public final int getBufferedPosition() {
        return this.player.getCurrentPosition();
    }

    /**
     * Keeps the percent only when a notifier is present, and forwards it as BUFFERING_UPDATE.
     */
    @Override
    public final void onBufferingUpdate(int percent) {
        if (this.controller != null) {
            this.bufferPercent = percent;
            MediaEventNotifier notifier = this.controller;
            if (notifier.listener != null) {
                notifier.listener.notifyMediaController(IMediaControllerListener.EventType.BUFFERING_UPDATE.value, percent);
            }
        }
    }

    /**
     * Returns the last buffering percent, or 0 until onPrepared has stored uCPlayer.
     */
    @Override
    public final int getDurationValue() {
        return this.uCPlayer != null ? this.bufferPercent : 0;
    }

    /**
     * Cancels any queued message 2 first, so repeated ticks leave only the newest pair: one at 300
     * ms with arg2 -1 and one at 600 ms with arg2 0, both with arg1 0.
     */
    @Override
    public final void onProgressTick() {
        this.handler.removeMessages(2);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, 0, -1), 300);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, 0, 0), 600);
    }

    @Override
    public final void onVideoSizeChanged(int i, int i2, int i3, int i4) {
        new StringBuilder("VideoView Size Changed : ").append(i3).append(" X ").append(i4).append(" --> ").append(i).append(" X ").append(i2);
    }

    @Override
    public final PlayerType getPlayerType() {
        return this.player.getPlayerType();
    }

    @Override
    public final boolean isFullscreenVisible() {
        return this.videoInfo.canPause;
    }

    /**
     * This player opens its source in start(), so there is nothing to get ready ahead of it.
     */
    @Override
    public final void prepare() {
    }

    /**
     * Another video took the player over (start() registers this object for that). Calls pause()
     * first so the position is saved. stoppedByUser then keeps show() from making the view visible
     * until start().
     */
    @Override
    public final void onVideoOccupied() {
        pause();
        this.stoppedByUser = true;
        this.player.setViewVisibility(View.INVISIBLE);
        this.player.setControlsEnabled(true);
        this.wantsPlay = false;
    }

    /**
     * True from a suspend() that hid wanted playback until the resume() that clears it.
     */
    @Override
    public final boolean isSuspended() {
        return this.hiddenWhilePlaying;
    }

    /**
     * Acts only once the view is visible again (show() sets visibility 0) and suspend() has
     * recorded hiddenWhilePlaying. It restores wantsPlay and tells the notifier, but does not call
     * the core's start.
     */
    @Override
    public final void resume() {
        if (this.visibility == 0 && this.hiddenWhilePlaying) {
            this.hiddenWhilePlaying = false;
            this.wantsPlay = true;
            this.controller.notifyStarted();
        }
    }

    /**
     * This controller receives the snapshot once, because onFrameCapture clears the listener.
     */
    @Override
    public final void captureSnapshot(Rect bitmapRect, int playFrom) {
        this.player.frameCaptureListener = this;
        this.player.captureFrame(bitmapRect, playFrom);
    }

    @Override
    public final void setPlaybackSpeed(int playFrom) {
        this.player.setMode(playFrom);
    }

    /**
     * Clears the listener first, so each capture needs its own captureSnapshot call. It then sends
     * originRect, bitmapRect and the bitmap as one FRAME_CAPTURED map under dstRect, srcRect and
     * bitmap.
     */
    @Override
    public final void onFrameCapture(Rect originRect, Rect bitmapRect, Bitmap bitmap) {
        this.player.frameCaptureListener = null;
        if (this.controller != null) {
            MediaEventNotifier notifier = this.controller;
            if (notifier.listener != null) {
                Map map = new HashMap<>();
                map.put("dstRect", originRect);
                map.put("srcRect", bitmapRect);
                map.put("bitmap", bitmap);
                notifier.listener.notifyMediaController(IMediaControllerListener.EventType.FRAME_CAPTURED.value, map);
            }
        }
    }

    /**
     * Dispatches a numeric method code to the holder's player, unboxing arguments from args by
     * key. With no player or an unknown code, nothing happens. Cases that read an argument need it
     * present with the right type: e.g. 1005 with no Integer under pos throws while unboxing.
     */
    @Override
    public final void invokeVoidMethod(int method, Map args) {
        if (this.invoker.mediaPlayer != null) {
            switch (method) {
                case 1001:
                    this.invoker.mediaPlayer.start();
                    return;
                case 1002:
                    this.invoker.mediaPlayer.pause();
                    return;
                case 1005:
                    int intValue = ((Integer) args.get("pos")).intValue();
                    this.invoker.mediaPlayer.seekTo(intValue);
                    return;
                case 1011:
                    this.invoker.mediaPlayer.enterFullscreen();
                    return;
                case 1012:
                    this.invoker.mediaPlayer.exitFullscreen();
                    return;
                case 2001:
                    this.invoker.mediaPlayer.onStart();
                    return;
                case 2002:
                    this.invoker.mediaPlayer.onSuspend();
                    return;
                case 2003:
                    this.invoker.mediaPlayer.onAttach();
                    return;
                case 2004:
                    this.invoker.mediaPlayer.onDetach();
                    return;
                case 2005:
                    this.invoker.mediaPlayer.detachView();
                    return;
                case 2006:
                    boolean booleanValue = ((Boolean) args.get("b")).booleanValue();
                    this.invoker.mediaPlayer.setMuted(booleanValue);
                    return;
                case 2007:
                    String str = (String) args.get("path");
                    String str2 = (String) args.get("pageURI");
                    // A null path is dropped instead of being passed on.
                    if (str != null) {
                        new StringBuilder("shell setVideoPath: ").append(str).append(". page URL: ").append(str2);
                        this.invoker.mediaPlayer.setVideoPath(str, str2);
                        return;
                    }
                    return;
                case 2008:
                    Uri uri = (Uri) args.get("uri");
                    Map map = (Map) args.get("headers");
                    // Builds a PageInfo from the uri's string form and the optional headers map; a
                    // null uri is dropped.
                    if (uri != null) {
                        PageInfo pageInfo = new PageInfo(uri.toString(), map);
                        this.invoker.mediaPlayer.setPageInfo(pageInfo);
                        return;
                    }
                    return;
                case 2009:
                    this.invoker.mediaPlayer.clearRenderer();
                    return;
                case 3001:
                    Rect rect = (Rect) args.get("dstRect");
                    int intValue2 = ((Integer) args.get("timeoutMs")).intValue();
                    this.invoker.mediaPlayer.captureSnapshot(rect, intValue2);
                    return;
                case 3002:
                    int intValue3 = ((Integer) args.get("playFrom")).intValue();
                    this.invoker.mediaPlayer.setPlaybackSpeed(intValue3);
                    return;
                case 4001:
                    args.get("type");
                    args.get("data");
                    PlayerEventHandler playerEventHandler = this.invoker.mediaPlayer;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Same dispatch for int results. No player or an unknown code gives 0.
     */
    @Override
    public final int invokeIntMethod(int method, Map args) {
        if (this.invoker.mediaPlayer != null) {
            switch (method) {
                case 1003:
                    return this.invoker.mediaPlayer.getCurrentPosition();
                case 1004:
                    return this.invoker.mediaPlayer.getBufferedPosition();
                case 1007:
                    return this.invoker.mediaPlayer.getDurationValue();
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Same dispatch for boolean results. No player or an unknown code gives false.
     */
    @Override
    public final boolean invokeBooleanMethod(int method, Map args) {
        if (this.invoker.mediaPlayer != null) {
            switch (method) {
                case 1006:
                    return this.invoker.mediaPlayer.isPlaying();
                case 1008:
                    return this.invoker.mediaPlayer.isFullscreenVisible();
                case 1009:
                    return this.invoker.mediaPlayer.canSeekBackward();
                case 1010:
                    return this.invoker.mediaPlayer.canSeekForward();
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Returns 0.0 for every code.
     */
    public final Float invokeFloatMethod(int method, Map args) {
        return Float.valueOf(0.0f);
    }

    public final String invokeStringMethod(int method, Map args) {
        return null;
    }

    /**
     * Only code 1013, the player type, has an answer; every other code and a missing player give
     * null.
     */
    public final Object invokeObjectMethod(int method, Map args) {
        if (this.invoker.mediaPlayer == null) {
            return null;
        }
        switch (method) {
            case 1013:
                return this.invoker.mediaPlayer.getPlayerType();
            default:
                return null;
        }
    }
}
