package com.MelvaLor.media;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Stands between a player and its source while the source is made playable (routed through the
 * local proxy or resolved first, as MediaSourceFactory decides): it records what the caller asks for
 * meanwhile and applies it to the player once the source is ready.
 */
public final class StateTracker implements SourceListener {

    /** A source and the config that makes it playable; ready once the player may open it. */
    static final class Source {
        final VideoSource video;
        final PlaybackConfig config;
        boolean ready;

        Source(VideoSource video, PlaybackConfig config) {
            this.video = video;
            this.config = config;
            this.ready = config == null;
        }

        boolean isReady() {
            return ready;
        }
    }

    final SourcePlayer player;
    Source source;
    int state = PlaybackState.IDLE;
    /** A seek asked for before the source was ready, or not yet reported done; -1 for none. */
    int pendingSeek = -1;
    PreloadListener preloadListener;
    PlaybackCompletionListener completionListener;
    PreparedListener preparedListener;
    ErrorListener errorListener;

    StateTracker(SourcePlayer player) {
        this.player = player;
    }

    /** Opens uri for the player; a source that needs no preparing goes to the player at once. */
    final void initialize(Context context, Uri uri, Uri referer, String userAgent, Map headers)
            throws IOException {
        stop();
        VideoSource video = new VideoSource(context, player.getPlayerType(), uri, referer,
                userAgent, headers);
        PlaybackConfig config = MediaSourceFactory.createPlayer(this, video);
        source = new Source(video, config);
        state = PlaybackState.IDLE;
        if (config == null) {
            player.setSource(video);
        } else {
            config.init();
        }
    }

    /** The name the web core's video player opens its source by (VideoPlayerImpl). */
    public final void setDataSource(Context context, Uri uri, Uri referer, String userAgent,
            Map headers) throws IOException {
        initialize(context, uri, referer, userAgent, headers);
    }

    @Override
    public final void onSourceReady(VideoSource video) {
        if (source == null) {
            return;
        }
        source.ready = true;
        try {
            player.setSource(video);
            if (state == PlaybackState.PREPARE) {
                player.stopPlayback();
            } else if (state == PlaybackState.PREPARE_ASYNC) {
                player.startPlayback();
            } else if (state == PlaybackState.START) {
                player.pausePlayback();
            }
        } catch (IOException e) {
            onSourceError(video, e.toString());
            return;
        }
        if (pendingSeek >= 0) {
            player.seekTo2(pendingSeek, null);
        }
        if (preloadListener != null) {
            preloadListener.onPreloadFinish();
        }
    }

    @Override
    public final void onSourceError(VideoSource video, String message) {
        state = PlaybackState.ERROR;
        if (errorListener != null) {
            // MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO, as the platform player reports a bad source.
            errorListener.onError(null, 1, -1004);
        }
    }

    /**
     * Throws IllegalStateException when nothing has been opened. SourcePlayer's three calls are
     * prepare (stopPlayback), prepareAsync (startPlayback) and start (pausePlayback), as
     * VideoPlayerCore and UCMediaPlayer implement them.
     */
    final void start() {
        if (source == null) {
            throw new IllegalStateException("no source");
        }
        state = PlaybackState.START;
        if (source.isReady()) {
            player.pausePlayback();
        }
    }

    final void seekTo(int msec) {
        int target = source != null && source.config != null ? source.config.getStepSize(msec) : msec;
        pendingSeek = target;
        if (source != null && source.isReady()) {
            player.seekTo2(target, null);
        }
    }

    /** Back to idle: the source stays, what was asked for is dropped. */
    final void reset() {
        state = PlaybackState.IDLE;
        pendingSeek = -1;
        if (source != null && source.config != null) {
            source.config.reset();
        }
    }

    /** Releases the source's config; the player then has nothing open. */
    final void stop() {
        state = PlaybackState.STOP;
        pendingSeek = -1;
        if (source != null && source.config != null) {
            source.config.release();
        }
        source = null;
    }

    /** A negative (unknown) duration is reported as 0. */
    final int adjustDuration(int duration) {
        return duration < 0 ? 0 : duration;
    }

    /**
     * While a seek is under way the player still reports where it was; the seek's target is
     * reported instead until the player gets there.
     */
    final int adjustPosition(boolean playing, int position) {
        if (pendingSeek >= 0) {
            if (playing && Math.abs(position - pendingSeek) < 1000) {
                pendingSeek = -1;
            } else {
                return pendingSeek;
            }
        }
        return position;
    }
}
