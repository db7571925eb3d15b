/*
 * Drives a VideoPlayer view through a StateTracker, relaying the tracker's and the view's
 * callbacks to client listeners while statsReporter hears every step. Expected order: register
 * listeners, open a source with openUrl, openWithHeaders or setSource, then start. start begins
 * position polling through ProgressCheckHandler, whose stalls and resumes become 701 and 702 info
 * events. Errors before the first prepared callback reopen the same source a bounded number of
 * times, and frame capture runs on VideoFrameCaptureThread, racing FrameCaptureTimeoutHandler
 * through the shared captureAborted and captureThread fields.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.ucflags.WebPreference;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wraps a VideoPlayer view and a StateTracker, relays the helper's callbacks to the listeners
 * stored here, polls the position to detect stalls, retries failed opens, and reports every step
 * to statsReporter.
 */
class VideoPlayerCore implements MediaPlayerControl, SourcePlayer,
    PlaybackCompletionListener, ErrorListener, PlaybackInfoListener, PreloadListener,
    PreparedListener, SeekCompleteListener
{
    static final String TAG = VideoPlayerCore.class.getSimpleName();

    /**
     * Null object by default, so every call site can report without a check; the constructor swaps
     * in PlaybackStatTracker when the VideoSwitch setting is 1.
     */
    PlaybackListener statsReporter = NullPlaybackListener.INSTANCE;

    VideoPlayer player;
    /**
     * Built with this object; the listener setters below register this object on it as its
     * completion, prepared and error listener.
     */
    protected StateTracker mediaPlayer;

    /**
     * True only from a successful start until pause, stop, release or a source change; onInfo
     * drops events while it is false.
     */
    private boolean started = false;
    boolean buffering = false;

    /**
     * Set by markStopped; while it is true, openUrl ignores requests, and onError clears it.
     */
    boolean stopped = false;
    /** Set when the view reports its preload done; cleared before each new preload. */
    boolean preloaded = false;

    /**
     * Holds the client's completion listener, while bufferingListener holds its prepared listener
     * and errorListener its error listener; each is called after statsReporter.
     */
    private PlaybackCompletionListener preparedListener = null;
    private PreparedListener bufferingListener = null;
    private ErrorListener errorListener = null;

    PlaybackInfoListener infoListener = null;
    FrameCaptureListener frameCaptureListener = null;

    private Uri sourceUri = null;

    /**
     * Counts errors since the last source change; together with hasBufferedOnce, which the first
     * onPrepared sets, it bounds the retries in onError.
     */
    private int retryCount = 0;
    Thread captureThread = null;
    Handler captureHandler = null;

    private boolean hasBufferedOnce = false;

    int lastPosition = 0;
    /**
     * Cleared before each capture thread starts and set by whichever of the thread and the timeout
     * handler reports first; the thread and the timeout case touch it under the
     * VideoPlayerCore.class lock.
     */
    boolean captureAborted = false;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so this object
     * must be created on a thread that has one, and polling runs there.
     */
    private Handler progressHandler = new ProgressCheckHandler(this);

    public VideoPlayerCore(Context context) {
        player = VideoViewFactory.createPlayer(context);

        if (!(player instanceof TextVideoPlayer)
            && !(player instanceof SurfaceViewPlayer)
            && !(player instanceof SystemVideoPlayer)
            && !(player instanceof VitamioPlayer)
            && !(player instanceof ApolloVideoPlayer)) {
            player.getClass().getName();
        }

        WebPreference.init();
        mediaPlayer = new StateTracker(this);

        player.setZOrderOnTop(false);
        player.setWillNotDraw(false);

        stopped = false;

        WebSettings webSettings = WebSettings.getInstance();
        boolean usePlaybackStatService = webSettings != null
            && webSettings.getIntValue("VideoSwitch") == 1;
        statsReporter = usePlaybackStatService
            ? new PlaybackStatTracker() : NullPlaybackListener.INSTANCE;

        // Registered with both the view and the tracker, so a preload report from either sets
        // preloaded.
        player.setPreloadListener(this);
        mediaPlayer.preloadListener = this;
    }

    // Polls the playback position and reports buffering when it stalls.
    void checkProgress() {
        // Example: if two polls both read 5000, 701 is sent; when a later poll reads 5300,
        // lastPosition and the reported time move, and 702 follows if buffering was set.
        int pos = player.getCurrentPosition();
        if (lastPosition == pos) {
            if (!buffering) {
                notifyBuffering(true);
            }
        } else {
            lastPosition = pos;
            statsReporter.onTimeUpdate(pos);
            if (buffering) {
                notifyBuffering(false);
            }
        }
    }

    public final int getDuration() {
        // Durations under one second report as 0: an adjusted 800 gives 0, while 1000 stays 1000.
        int duration = mediaPlayer.adjustDuration(player.getDuration());
        if (duration < 1000) {
            duration = 0;
        }
        return duration;
    }

    public final void setViewVisibility(int visibility) {
        player.setVisibility(visibility);

        notifyInfo(visibility);
    }

    /**
     * A different URI first clears retry and polling state, but reopening the same URI, as
     * onError's retry does, keeps retryCount so the retry limit holds. Failures from initialize
     * are swallowed, so stats are still recorded.
     */
    private void openUri(Uri uri, Uri referer) {
        if (sourceUri != null && !sourceUri.equals(uri)) {
            resetState();
        }
        sourceUri = uri;

        try {
            mediaPlayer.initialize(getContext(), uri, referer, null, null);
        } catch (Exception e) {
        }
        statsReporter.setDataSource(uri.toString());
        statsReporter.setPlayerType(getPlayerType());

        if (referer != null) {
            statsReporter.setSourceType(referer.toString());
        }
    }

    /**
     * User-Agent is taken out of the map and passed on its own, while other entries are copied as
     * headers; with a null map, headers stay null and no user agent is set.
     */
    public final void openWithHeaders(String uri, Map map) {
        if (sourceUri != null && !sourceUri.equals(Uri.parse(uri))) {
            resetState();
        }
        sourceUri = Uri.parse(uri);

        Map headers = null;

        String userAgent = null;
        if (map != null) {
            headers = new HashMap();
            for (Iterator ite = map.entrySet().iterator(); ite.hasNext();) {
                Map.Entry entry = (Map.Entry) ite.next();
                String k = (String) entry.getKey();
                String v = (String) entry.getValue();

                if ("User-Agent".equals(k)) {
                    userAgent = v.trim();
                } else {
                    headers.put(k, v);
                    new StringBuilder().append("Add header: ").append(k)
                        .append(" --> ").append(v);
                }
            }
        }

        try {
            mediaPlayer.initialize(getContext(), sourceUri, null, userAgent,
                headers);
        } catch (Exception e) {
        }
        statsReporter.setDataSource(uri.toString());
        statsReporter.setPlayerType(getPlayerType());
    }

    @Override
    public final void openUrl(String url, String referer) {
        if (!stopped) {
            Uri refUri;
            if (referer != null) {
                refUri = Uri.parse(referer);
            } else {
                refUri = null;
            }

            openUri(Uri.parse(url), refUri);
        }
    }

    /**
     * If the tracker refuses with IllegalStateException, nothing is reported and polling stays
     * off; otherwise the first poll runs after 1300 ms and then every 650 ms.
     */
    public final void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException ise) {
            return;
        }

        started = true;
        statsReporter.onStart();

        scheduleProgress(1300);
    }

    public final void pause() {
        // Tracker state is set directly before the view is paused; stopProgress(true) then emits
        // 702 to end any buffering report.
        mediaPlayer.state = PlaybackState.PAUSE;

        player.pausePlayback();
        started = false;
        statsReporter.onPause();

        stopProgress(true);
    }

    public final void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
        statsReporter.onSeekStart();

        new StringBuilder().append("seek to ")
            .append(com.MelvaLor.utils.FileUtils.formatTime(msec));
    }

    @Override
    public final void stop() {
        // Tracker is reset before the view stops; onError's retry calls this before reopening the
        // same source.
        mediaPlayer.reset();

        player.stopPlayback();
        started = false;
        stopProgress(true);
        statsReporter.onStopPlayBack();
    }

    @Override
    public final void release() {
        started = false;
        stopProgress(true);

        statsReporter.onRetry();
        mediaPlayer.stop();
    }

    /**
     * This object registers itself with the helper and keeps l. onCompletion forwards to l.
     */
    public final void setPreparedListener(PlaybackCompletionListener l) {
        // bridge listeners
        mediaPlayer.completionListener = this;
        preparedListener = l;
    }

    /**
     * Null detaches this object from the view's prepared callback, but the tracker still routes to
     * onPrepared, so hasBufferedOnce and stats still update.
     */
    public final void setBufferingListener(PreparedListener l) {
        mediaPlayer.preparedListener = this;
        // The player's own prepared callback (the platform's, once the file is open) comes here too.
        player.setPreparedListener(l == null ? null : this);
        bufferingListener = l;
    }

    public final void setErrorListener2(ErrorListener l) {
        mediaPlayer.errorListener = this;
        // The player's own errors (a file it cannot play) come here too, and so on to l.
        player.setErrorListener(l == null ? null : this);
        errorListener = l;
    }

    @Override
    public final void onSeekComplete(IMediaPlayerUC mp) {
        statsReporter.onSeekComplete();
    }

    @Override
    public final void onCompletion(IMediaPlayerUC mp) {
        statsReporter.onCompletion();
        if (preparedListener != null) {
            preparedListener.onCompletion(mp);
        }
    }

    @Override
    public final boolean onError(IMediaPlayerUC mp, int what, int extra) {
        // Cleared so that a later openUrl is accepted again.
        stopped = false;

        // Example with u3js_retry 3: the first three errors before any prepared callback each
        // stop, reopen the same URI, start and return true without telling the client; the fourth
        // reaches statsReporter and errorListener. A setting of 20 still allows at most 10
        // retries, and once prepared has been seen there are none.
        retryCount++;
        if (!hasBufferedOnce) {
            WebSettings webSettings = WebSettings.getInstance();
            // A missing WebSettings instance counts as no retries allowed.
            int maxRetry = webSettings != null
                ? webSettings.getIntValue("u3js_retry") : 0;
            if (retryCount <= maxRetry && retryCount <= 10) {
                statsReporter.setRetryCount(retryCount);

                stop();

                openUri(sourceUri, null);
                start();
                return true;
            }
        }

        statsReporter.onError(what, extra);
        String.format("Error, what = %d, extra = %d", what, extra);

        // Without a client listener, the error counts as unhandled.
        return errorListener != null ? errorListener.onError(mp, what, extra)
            : false;
    }

    @Override
    public final void onPrepared(IMediaPlayerUC mp) {
        hasBufferedOnce = true;
        statsReporter.onPrepared(mp);

        if (bufferingListener != null) {
            bufferingListener.onPrepared(mp);
        }
    }

    @Override
    public final boolean onInfo(IMediaPlayerUC mp, int what, int extra) {
        // Events before start, or after pause or stop, are dropped and reported unhandled.
        if (!started) {
            return false;
        }

        new StringBuilder().append("onInfo( ").append(what).append(" , ")
            .append(extra).append(" )");

        // For 701 and 702, extra is replaced by 1 after the first prepared callback, else 0.
        // Polling pauses during buffering without a synthetic 702 and resumes 2600 ms after
        // buffering ends.
        if (701 == what) {
            // buffering start.
            buffering = true;
            extra = hasBufferedOnce ? 1 : 0;
            stopProgress(false);
        } else if (702 == what) {
            // buffering end.
            buffering = false;
            extra = hasBufferedOnce ? 1 : 0;

            // resume progress polling after a delay.
            scheduleProgress(2600);
        }

        statsReporter.onInfo(what);

        return infoListener != null ? infoListener.onInfo(mp, what, extra)
            : false;
    }

    public final int getCurrentPosition() {
        // Every read is reported to statsReporter twice: as a time update and as a state change.
        int pos = mediaPlayer.adjustPosition(isPlaying(),
            player.getCurrentPosition());
        statsReporter.onTimeUpdate(pos);
        statsReporter.onPlayerStateChanged(pos);
        return pos;
    }

    /**
     * Runs only on a source change; lastPosition returns to 0, so a poll that reads 0 counts as a
     * stall.
     */
    private void resetState() {
        retryCount = 0;
        hasBufferedOnce = false;

        lastPosition = 0;

        started = false;
        stopProgress(true);

        statsReporter.onFinish();
    }

    @Override
    public final void setSource(VideoSource source) {
        String cookie = source.getCookie2();
        Map headers = source.headers;
        Map convertedHeaders;

        // The view gets one of two header forms: non-Vitamio players take the HTTP names Cookie
        // and User-Agent, while Vitamio takes lowercase cookies, built by formatCookies, and
        // user-agent. Source headers are copied first, so these entries replace same-named ones,
        // and the user agent is set even when it is null.
        if (player.getPlayerType() != PlayerType.VITAMIO) {
            // wrap headers and cookie in map.
            convertedHeaders = new HashMap();
            if (headers != null) {
                for (Iterator iter = headers.entrySet().iterator(); iter
                    .hasNext();) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    convertedHeaders.put(key, value);
                    new StringBuilder().append("Add header: ").append(key)
                        .append(" --> ").append(value);
                }
            }

            if (cookie != null && cookie.length() > 0) {
                convertedHeaders.put("Cookie", source.getCookie2());
            }

            convertedHeaders.put("User-Agent", source.userAgent);

            player.setVideoUri(source.currentUri, convertedHeaders);
        } else {
            convertedHeaders = new HashMap();
            if (headers != null) {
                for (Iterator iter = headers.entrySet().iterator(); iter
                    .hasNext();) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    convertedHeaders.put(key, value);
                    new StringBuilder().append("Add header: ").append(key)
                        .append(" --> ").append(value);
                }
            }

            if (cookie != null && cookie.length() > 0) {
                String cookies = formatCookies(cookie,
                    source.currentUri.getHost());
                convertedHeaders.put("cookies", cookies);
            }
            convertedHeaders.put("user-agent", source.userAgent);

            player.setVideoUri(source.currentUri, convertedHeaders);
        }

        statsReporter.setTypeTag(source.getVideoType());
        statsReporter.setHost(source.getHttpStatus());
    }

    /**
     * The page's "a=1; b=2" cookie header as Vitamio's "cookies" option takes it: one Set-Cookie
     * line per cookie, each bound to the host and the root path.
     */
    static String formatCookies(String cookie, String host) {
        // Example: "a=1; b=2" with host h gives "a=1; path=/; domain=h" and "b=2; path=/;
        // domain=h", each ending in a newline; empty pieces, such as one after a trailing ";", are
        // skipped.
        StringBuilder sb = new StringBuilder();
        for (String pair : cookie.split(";")) {
            if (pair.trim().length() > 0) {
                sb.append(pair.trim()).append("; path=/; domain=").append(host).append('\n');
            }
        }
        return sb.toString();
    }

    @Override
    public final void markStopped() {
        // Also reported as a preload finish, the same stats event that onPreloadFinish sends.
        stopped = true;
        statsReporter.onPreloadFinish();
    }

    public final void notifyInfo(int what) {
        statsReporter.onVisibilityChanged(what);
    }

    @Override
    public final void captureFrame(Rect rect, int timeout) {
        // Created once and bound to the calling thread's Looper, so its timeout stays the value
        // from the first call.
        if (captureHandler == null) {
            captureHandler = new FrameCaptureTimeoutHandler(this, timeout);
        }

        // Unsupported players, a missing or empty rect, a negative timeout and a capture still
        // running all get a failure through message 4 after 100 ms instead of a thread.
        if (getPlayerType() != PlayerType.VITAMIO
            && getPlayerType() != PlayerType.APOLLO) {
            new StringBuilder("drawCurrentPreview error : [")
                .append(getPlayerType())
                .append("] video frame capture does not support.");
            captureHandler.sendEmptyMessageDelayed(4, 100);
            return;
        }

        if (rect == null || rect.width() == 0 || rect.height() == 0
            || timeout < 0) {
            captureHandler.sendEmptyMessageDelayed(4, 100);
            return;
        }

        try {
            if (captureThread != null && captureThread.isAlive()) {
                captureHandler.sendEmptyMessageDelayed(4, 100);
                return;
            }
        } catch (Exception e) {
            new StringBuilder()
                .append("VideoFrameCaptureThread with exception : ").append(e);
        }

        new StringBuilder("drawCurrentPreview: dstRect = ")
            .append(rect.width()).append(" X ").append(rect.height())
            .append(", timeout = ").append(timeout);
        // Cleared before the new thread starts, so its result is not dropped as already reported.
        captureAborted = false;
        captureThread = new VideoFrameCaptureThread(this,
            "VideoFrameCaptureThread", rect);
        captureThread.start();
        // A timeout of 0 means no deadline; otherwise message 5 reports failure if the thread has
        // not delivered in time.
        if (timeout > 0) {
            captureHandler.sendEmptyMessageDelayed(5, timeout);
        }
    }

    /**
     * Removing any pending 3 first keeps a single polling chain. ProgressCheckHandler then repeats
     * every 650 ms.
     */
    private void scheduleProgress(long delayed) {
        if (progressHandler != null) {
            progressHandler.removeMessages(3);
            progressHandler.sendEmptyMessageDelayed(3, delayed);
        }
    }

    /**
     * Passing true also emits 702 to end any buffering report; onInfo's 701 passes false, so
     * polling stops while the buffering report stands.
     */
    private void stopProgress(boolean notifyCloseLoading) {
        if (progressHandler != null) {
            progressHandler.removeMessages(3);
        }

        if (notifyCloseLoading) {
            notifyBuffering(false);
        }
    }

    /**
     * extra is 1 once prepared has been seen. buffering is recorded only when infoListener is set,
     * while stats receive the code either way.
     */
    private void notifyBuffering(boolean buffering) {
        int extra = hasBufferedOnce ? 1 : 0;
        int what = buffering ? 701 : 702;

        statsReporter.onInfo(what);
        if (infoListener != null) {
            this.buffering = buffering;
            infoListener.onInfo(null, what, extra);
        }
    }

    @Override
    public final void pausePlayback() {
        player.startPlayback();
    }

    /**
     * If the view throws, the seek falls back to mp; a failure there is ignored.
     */
    @Override
    public final void seekTo2(int position, IMediaPlayerUC mp) {
        Exception exception;
        try {
            player.seekTo(position);
        } catch (Exception e) {
            exception = e;
            new StringBuilder("call VideoView.seekTo exception: ")
                .append(exception);

            if (mp != null) {
                try {
                    mp.seekTo(position);
                } catch (Exception sdfsaf) {
                }
            }
        }

    }

    @Override
    public final void stopPlayback() {
    }

    @Override
    public final void startPlayback() {
    }

    /**
     * Goes straight to the view, unlike setPreparedListener(PlaybackCompletionListener), so
     * onCompletion here and its stats are not involved.
     */
    @Override
    public final void setCompletionListener(PlaybackCompletionListener l) {
        player.setCompletionListener(l);

    }

    @Override
    public final void setErrorListener(ErrorListener l) {
        player.setErrorListener(l);

    }

    /**
     * Overloaded by type: a PreparedListener goes straight to the view, bypassing this class's
     * relay and stats, while the PlaybackCompletionListener overload registers with the tracker.
     */
    @Override
    public final void setPreparedListener(PreparedListener l) {
        player.setPreparedListener(l);
    }

    @Override
    public final View getVideoView() {
        return player.getPlayerView();
    }

    private android.content.Context getContext() {
        return player.getContext();
    }

    public final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public final void showControls() {
        player.lock();
    }

    @Override
    public final void hideControls() {
        player.resumePlayback();
    }

    @Override
    public final void toggleControls() {
        player.suspendPlayback();
    }

    @Override
    public final void clearControls() {
        player.unLock();
    }

    @Override
    public final void setControlsEnabled(boolean b) {
        player.release(b);
    }

    @Override
    public final PlayerType getPlayerType() {
        return player.getPlayerType();
    }

    public final Bitmap getCurrentFrame() {
        return player.getCurrentFrame();
    }

    @Override
    public final void setMode(int mode) {
        // Sets only the stats flag, not anything on the view.
        statsReporter.setPlaybackFlag(mode);
    }

    public final void setOptions(VideoOccupiedListener l) {
        player.setVideoOccupiedListener(l);
    }

    @Override
    public final void onPreloadFinish() {
        preloaded = true;
        statsReporter.onPreloadFinish();
    }
}
