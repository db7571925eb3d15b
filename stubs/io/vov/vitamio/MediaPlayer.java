/*
 * Stand-in for the Vitamio player library's io.vov.vitamio.MediaPlayer (outside code with a native
 * engine, served by no registry). Only the members the app calls; playback is handed on to
 * android.media.MediaPlayer.
 */
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class MediaPlayer {
    public interface OnPreparedListener { void onPrepared(MediaPlayer mp); }
    public interface OnCompletionListener { void onCompletion(MediaPlayer mp); }
    public interface OnBufferingUpdateListener { void onBufferingUpdate(MediaPlayer mp, int percent); }
    public interface OnCachingUpdateListener { void onCachingUpdate(MediaPlayer mp, long[] segments); }
    public interface OnSeekCompleteListener { void onSeekComplete(MediaPlayer mp); }
    public interface OnVideoSizeChangedListener { void onVideoSizeChanged(MediaPlayer mp, int width, int height); }
    public interface OnErrorListener { boolean onError(MediaPlayer mp, int what, int extra); }
    public interface OnInfoListener { boolean onInfo(MediaPlayer mp, int what, int extra); }
    public interface OnTimedTextListener { void onTimedText(String text); }
    public interface OnHWRenderFailedListener { void onFailed(); }
    public interface OnPreloadListener { void onPreloadFinish(MediaPlayer mp); }

    private static boolean sLoaded;

    final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private final Context mContext;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private int mBufferProgress;
    private boolean mBuffering;
    private String mMetaEncoding;
    private String mTimedTextPath;

    public MediaPlayer(Context context, boolean isLoaded) {
        mContext = context;
        sLoaded |= isLoaded;
    }

    public MediaPlayer(Context context) {
        this(context, false);
    }

    /** True once the player library has been taken into memory. */
    public static boolean isVitamioSoInMem() {
        return sLoaded;
    }

    /** The stand-in needs no native library: loading always succeeds. */
    public static boolean loadVitamioSo() {
        sLoaded = true;
        return true;
    }

    public void setDisplay(SurfaceHolder sh) { mPlayer.setDisplay(sh); }
    public void setSurface(Surface surface) { mPlayer.setSurface(surface); }

    public void setDataSource(String path) {
        try {
            mPlayer.setDataSource(path);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(context, uri, httpHeaders(headers));
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(mContext, Uri.parse(path), httpHeaders(headers));
    }

    /** The engine's "cookies" option (a Set-Cookie line per cookie) goes out as a Cookie header. */
    private static Map<String, String> httpHeaders(Map<String, String> options) {
        if (options == null || !options.containsKey("cookies")) {
            return options;
        }
        Map<String, String> headers = new java.util.HashMap<String, String>(options);
        StringBuilder cookie = new StringBuilder();
        for (String line : String.valueOf(headers.remove("cookies")).split("\n")) {
            String pair = line.split(";", 2)[0].trim();
            if (pair.length() > 0) {
                cookie.append(cookie.length() > 0 ? "; " : "").append(pair);
            }
        }
        if (cookie.length() > 0) {
            headers.put("Cookie", cookie.toString());
        }
        return headers;
    }

    /** Segmented sources play their first segment; the keys are the engine's business. */
    public void setDataSource(String url, String[] segments, String[] keys) throws IOException {
        mPlayer.setDataSource(segments != null && segments.length > 0 ? segments[0] : url);
    }

    public void setDataSegments(String[] segments, String cacheDir) {
        if (segments != null && segments.length > 0) setDataSource(segments[0]);
    }

    public void setDataSource(FileDescriptor fd) {
        try {
            mPlayer.setDataSource(fd);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnHWRenderFailedListener(OnHWRenderFailedListener listener) {}

    public void prepare() {
        try {
            mPlayer.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void prepareAsync() { mPlayer.prepareAsync(); }
    public void start() { mPlayer.start(); }
    public void stop() { mPlayer.stop(); }
    public void pause() { mPlayer.pause(); }
    public void setWakeMode(Context context, int mode) { mPlayer.setWakeMode(context, mode); }
    public void setScreenOnWhilePlaying(boolean screenOn) { mPlayer.setScreenOnWhilePlaying(screenOn); }
    public int getVideoWidth() { return mPlayer.getVideoWidth(); }
    public int getVideoHeight() { return mPlayer.getVideoHeight(); }
    public boolean isPlaying() { return mPlayer.isPlaying(); }
    public void setUseCache(boolean cache) {}
    public void setCacheDirectory(String path) {}
    public void setAdaptiveStream(boolean adaptive) {}
    public void seekTo(long msec) { mPlayer.seekTo((int) msec); }
    public long getCurrentPosition() { return mPlayer.getCurrentPosition(); }

    /** The platform player gives no frame access. */
    public Bitmap getCurrentFrame() { return null; }

    public long getDuration() { return mPlayer.getDuration(); }
    public Metadata getMetadata() { return new Metadata(); }
    public void release() { mPlayer.release(); }
    public void reset() { mPlayer.reset(); }
    public void setLooping(boolean looping) { mPlayer.setLooping(looping); }
    public boolean isLooping() { return mPlayer.isLooping(); }
    public void setAudioAmplify(float amp) { mPlayer.setVolume(amp, amp); }
    public void setVolume(float left, float right) { mPlayer.setVolume(left, right); }

    public TrackInfo[] getTrackInfo(String filePath) { return getTrackInfo(); }

    public TrackInfo[] getTrackInfo() {
        android.media.MediaPlayer.TrackInfo[] in = mPlayer.getTrackInfo();
        TrackInfo[] out = new TrackInfo[in.length];
        for (int i = 0; i < in.length; i++) out[i] = new TrackInfo(in[i].getTrackType(), in[i].getLanguage());
        return out;
    }

    /** Index to language of the tracks of the given type. */
    public SparseArray findTrackFromTrackInfo(int type, TrackInfo[] trackInfo) {
        SparseArray<String> found = new SparseArray<String>();
        for (int i = 0; trackInfo != null && i < trackInfo.length; i++)
            if (trackInfo[i].getTrackType() == type) found.put(i, trackInfo[i].getTrackName());
        return found;
    }

    public void addTimedTextSource(String path) {
        try {
            mPlayer.addTimedTextSource(path, android.media.MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            mTimedTextPath = path;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void selectTrack(int index) { mPlayer.selectTrack(index); }
    public void deselectTrack(int index) { mPlayer.deselectTrack(index); }

    @Override
    protected void finalize() {}

    public void setOnPreparedListener(final OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            mBufferProgress = percent;
            if (listener != null) listener.onBufferingUpdate(this, percent);
        });
    }

    public void setOnCachingUpdateListener(OnCachingUpdateListener listener) {}

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        mPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        mPlayer.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) mBuffering = true;
            if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) mBuffering = false;
            return listener != null && listener.onInfo(this, what, extra);
        });
    }

    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        mPlayer.setOnTimedTextListener(listener == null ? null : (mp, text) -> listener.onTimedText(text == null ? null : text.getText()));
    }

    protected void _releaseVideoSurface() { mPlayer.setDisplay(null); }
    public void releaseDisplay() { _releaseVideoSurface(); }

    public float getVideoAspectRatio() {
        int h = getVideoHeight();
        return h == 0 ? 0f : (float) getVideoWidth() / h;
    }

    public void setVideoQuality(int quality) {}
    public void setVideoChroma(int chroma) {}
    public void setDeinterlace(boolean deinterlace) {}
    public void setBufferSize(long size) {}

    public void setPlaybackSpeed(float speed) {
        mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
    }

    public boolean isBuffering() { return mBuffering; }
    public int getBufferProgress() { return mBufferProgress; }
    public String getMetaEncoding() { return mMetaEncoding; }
    public void setMetaEncoding(String encoding) { mMetaEncoding = encoding; }

    public int getAudioTrack() { return mPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_AUDIO); }
    public int getVideoTrack() { return mPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_VIDEO); }

    public void setTimedTextShown(boolean shown) {}
    public void setTimedTextEncoding(String encoding) {}
    public int getTimedTextLocation() { return -1; }
    public String getTimedTextPath() { return mTimedTextPath; }
    public int getTimedTextTrack() { return mPlayer.getSelectedTrack(TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT); }
}
