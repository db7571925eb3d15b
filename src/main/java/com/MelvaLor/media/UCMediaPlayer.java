/*
 * Extends the platform MediaPlayer so a VideoSource can be played with its cookie and user-agent
 * headers, using setDataSource(Context, Uri, Map) found by reflection when the platform has it.
 * After setting a source it reports the video type and status text to a MediaInfoListener.
 * Duration, position, start, seek and stop go through a StateTracker. prepare and prepareAsync
 * record the requested state there and start real preparation only once the tracker's source is
 * ready.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.MelvaLor.Public.Interface.PlayerType;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class UCMediaPlayer extends MediaPlayer implements SourcePlayer {

    /**
     * Looked up once when the class loads. It is null when the three-argument overload is missing,
     * and setSource then falls back to the two-argument platform call without headers.
     */
    private static Method setDataSourceMethod = findSetDataSourceMethod();

    private MediaInfoListener callback = null;
    public StateTracker stateTracker = new StateTracker(this);

    public UCMediaPlayer(MediaInfoListener l) {
        super();

        callback = l;
    }

    @Override
    public final PlayerType getPlayerType() {
        return PlayerType.SYSTEM;
    }

    @Override
    public final int getDuration() {
        int native_duration = super.getDuration();

        return stateTracker.adjustDuration(native_duration);
    }

    private static Method findSetDataSourceMethod() {
        Method method = null;
        try {
            method = MediaPlayer.class.getMethod("setDataSource", Context.class, Uri.class, Map.class);
        } catch (Exception ignored) {

        }
        return method;
    }

    @Override
    public final void setSource(VideoSource vs) throws IOException {
        if (setDataSourceMethod != null) {
            Map<String, String> headers = new HashMap<String, String>();
            // Cookies come from VideoSource.getCookie2, which reads the redirected URI once one is
            // set. An empty cookie sends no Cookie header.
            if (vs.getCookie2() != null && vs.getCookie2().length() > 0) {
                headers.put("Cookie", vs.getCookie2());
            }
            headers.put("User-Agent", vs.userAgent);
            // Reflection failures are swallowed here, except an IOException thrown inside
            // setDataSource, which is passed on to the caller.
            try {
                setDataSourceMethod.invoke(this, vs.context, vs.currentUri, headers);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof IOException) {
                    throw (IOException) e.getCause();
                }
            }
        } else {
            // super is needed here, since this class's own two-argument override always throws.
            super.setDataSource(vs.context, vs.currentUri);
        }

        // Reached only when setting the source did not throw.
        if (callback != null) {
            callback.onVideoTypeChanged(vs.getVideoType());
            callback.onHttpStatusChanged(vs.getHttpStatus());
        }
    }

    @Override
    public final void setDataSource(Context context, Uri uri) {
        // Blocks the plain platform overload, so sources can only be set through setSource with a
        // VideoSource.
        throw new IllegalStateException("MediaPlayerEx need pageURI, so this function is forbidden");
    }

    @Override
    public final int getCurrentPosition() {
        int native_pos = super.getCurrentPosition();

        return stateTracker.adjustPosition(isPlaying(), native_pos);
    }

    @Override
    public final void stopPlayback() throws IOException {
        // Runs the platform's synchronous prepare. prepare below calls stopPlayback on the
        // tracker's player once the source is ready.
        super.prepare();
    }

    @Override
    public final void startPlayback() {
        super.prepareAsync();
    }

    @Override
    public final void pausePlayback() {

    }

    @Override
    public final void seekTo2(int msec, IMediaPlayerUC player) {

    }

    @Override
    public final void setCompletionListener(PlaybackCompletionListener l) {

    }

    @Override
    public final void setPreparedListener(PreparedListener l) {

    }

    @Override
    public final void prepare() throws IOException {
        StateTracker tracker = this.stateTracker;
        // Needs a source already on the tracker and throws IllegalStateException without one. When
        // the source is not yet ready, only the PREPARE state is recorded.
        if (tracker.source == null) {
            throw new IllegalStateException();
        }
        tracker.state = PlaybackState.PREPARE;
        if (tracker.source.isReady()) {
            tracker.player.stopPlayback();
        }
    }

    @Override
    public final void prepareAsync() {
        StateTracker tracker = this.stateTracker;
        if (tracker.source == null) {
            throw new IllegalStateException();
        }
        // Follows the same pattern as prepare, but records PREPARE_ASYNC and ends in
        // startPlayback, which runs the platform's prepareAsync.
        tracker.state = PlaybackState.PREPARE_ASYNC;
        if (tracker.source.isReady()) {
            tracker.player.startPlayback();
        }
    }

    @Override
    public final void setErrorListener(ErrorListener l) {

    }

    @Override
    public final void start() {
        stateTracker.start();
    }

    @Override
    public final void pause() {
        stateTracker.state = PlaybackState.PAUSE;
        super.pause();
    }

    @Override
    public final void seekTo(int msec) {
        stateTracker.seekTo(msec);
    }

    @Override
    public final void stop() {
        stateTracker.stop();
        super.stop();
    }
}
