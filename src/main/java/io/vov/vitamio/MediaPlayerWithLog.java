/*
 * A MediaPlayer subclass that overrides the player's setup, playback, track, listener and
 * configuration methods, and forwards each one to the superclass with the same arguments and
 * return value. Callers can use it anywhere a MediaPlayer is expected without changing behaviour.
 * The one added step is in release(), which calls VideoView.printBackstack() before the superclass
 * frees the player. setDisplay, setSurface and two setDataSource overloads also build a string
 * from their argument before delegating.
 */
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import io.vov.vitamio.widget.VideoView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class MediaPlayerWithLog extends MediaPlayer {

	/**
	 * Passes the context and the isLoaded flag unchanged to the matching MediaPlayer constructor,
	 * so whatever isLoaded controls is decided there.
	 */
	public MediaPlayerWithLog(Context context, boolean isLoaded) {
		super(context, isLoaded);
	}

	/**
	 * Uses MediaPlayer's single-argument constructor, so any default for the isLoaded flag comes
	 * from the superclass.
	 */
	public MediaPlayerWithLog(Context context) {
		super(context);
	}

	/**
	 * Builds a string from the holder, then delegates, so the superclass receives the same
	 * SurfaceHolder.
	 */
	@Override
	public void setDisplay(SurfaceHolder sh) {
		new StringBuilder("MediaPlayerWithLog::setDisplay ").append(sh);
		super.setDisplay(sh);
	}

	/**
	 * Same pattern as setDisplay, but for a raw Surface.
	 */
	@Override
	public void setSurface(Surface surface) {
		new StringBuilder("MediaPlayerWithLog::setSurface ").append(surface);
		super.setSurface(surface);
	}

	@Override
	public void setDataSource(String path) {
		super.setDataSource(path);
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException {
		super.setDataSource(context, uri);
	}

	/**
	 * uri.toString() runs before the superclass call, so a null uri throws NullPointerException
	 * here before MediaPlayer ever sees it.
	 */
	@Override
	public void setDataSource(Context context, Uri uri,
			Map<String, String> headers) throws IOException {
		new StringBuilder("MediaPlayerWithLog::setDataSource context uri header ").append(uri.toString());
		super.setDataSource(context, uri, headers);
	}

	@Override
	public void setDataSource(String path, Map<String, String> headers)
			throws IOException {
		super.setDataSource(path, headers);
	}

	/**
	 * Passes the url, segment list and key list through as given; any check that the two arrays
	 * line up is left to the superclass.
	 */
	@Override
	public void setDataSource(String url, String[] segments, String[] keys)
			throws IOException {
		super.setDataSource(url, segments, keys);
	}

	@Override
	public void setDataSegments(String[] segments, String cacheDir) {
		super.setDataSegments(segments, cacheDir);
	}

	@Override
	public void setOnHWRenderFailedListener(
			OnHWRenderFailedListener listener) {
		super.setOnHWRenderFailedListener(listener);
	}

	/**
	 * Forwards the descriptor itself; who owns it and when it is closed is decided by MediaPlayer.
	 */
	@Override
	public void setDataSource(FileDescriptor fd) {
		new StringBuilder("MediaPlayerWithLog::setDataSource FileDescriptor ").append(fd);
		super.setDataSource(fd);
	}

	@Override
	public void prepare() {
		super.prepare();
	}

	@Override
	public void prepareAsync() {
		super.prepareAsync();
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void setWakeMode(Context context, int mode) {
		super.setWakeMode(context, mode);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		super.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public int getVideoWidth() {
		return super.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return super.getVideoHeight();
	}

	@Override
	public boolean isPlaying() {
		return super.isPlaying();
	}

	@Override
	public void setUseCache(boolean cache) {
		super.setUseCache(cache);
	}

	@Override
	public void setCacheDirectory(String path) {
		super.setCacheDirectory(path);
	}

	@Override
	public void setAdaptiveStream(boolean adaptive) {
		super.setAdaptiveStream(adaptive);
	}

	@Override
	public void seekTo(long msec) {
		super.seekTo(msec);
	}

	@Override
	public long getCurrentPosition() {
		return super.getCurrentPosition();
	}

	@Override
	public Bitmap getCurrentFrame() {
		return super.getCurrentFrame();
	}

	@Override
	public long getDuration() {
		return super.getDuration();
	}

	@Override
	public Metadata getMetadata() {
		return super.getMetadata();
	}

	/**
	 * The VideoView.printBackstack() call comes before super.release(), so it always runs while
	 * the native player has not yet been released. It also runs on each call, including repeated
	 * releases.
	 */
	@Override
	public void release() {
        VideoView.printBackstack();
		super.release();
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void setLooping(boolean looping) {
		super.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return super.isLooping();
	}

	@Override
	public void setAudioAmplify(float amp) {
		super.setAudioAmplify(amp);
	}

	@Override
	public void setVolume(float left, float right) {
		super.setVolume(left, right);
	}

	/**
	 * The overload that takes a file path asks about that file, while the no-argument overload
	 * below asks about the current source; both return the superclass result unchanged.
	 */
	@Override
	public TrackInfo[] getTrackInfo(String filePath) {
		return super.getTrackInfo(filePath);
	}

	@Override
	public TrackInfo[] getTrackInfo() {
		return super.getTrackInfo();
	}

	/**
	 * Keeps the raw SparseArray return type of the superclass method, so callers must cast the
	 * elements they read.
	 */
	@Override
    public SparseArray findTrackFromTrackInfo(
        int type, TrackInfo[] trackInfo) {
		return super.findTrackFromTrackInfo(type, trackInfo);
	}

	@Override
	public void addTimedTextSource(String path) {
		super.addTimedTextSource(path);
	}

	@Override
	public void selectTrack(int index) {
		super.selectTrack(index);
	}

	@Override
	public void deselectTrack(int index) {
		super.deselectTrack(index);
	}

	/**
	 * Adds nothing to the superclass finalizer; the override only forwards to it.
	 */
	@Override
	protected void finalize() {
		super.finalize();
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		super.setOnPreparedListener(listener);
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		super.setOnCompletionListener(listener);
	}

	@Override
	public void setOnBufferingUpdateListener(
			OnBufferingUpdateListener listener) {
		super.setOnBufferingUpdateListener(listener);
	}

	@Override
	public void setOnCachingUpdateListener(OnCachingUpdateListener listener) {
		super.setOnCachingUpdateListener(listener);
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		super.setOnSeekCompleteListener(listener);
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		super.setOnVideoSizeChangedListener(listener);
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		super.setOnErrorListener(listener);
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		super.setOnInfoListener(listener);
	}

	@Override
	public void setOnTimedTextListener(OnTimedTextListener listener) {
		super.setOnTimedTextListener(listener);
	}

	/**
	 * This protected hook is forwarded too, so subclasses of this class reach the MediaPlayer
	 * implementation through it.
	 */
	@Override
	protected void _releaseVideoSurface() {
		super._releaseVideoSurface();
	}

	@Override
	public void releaseDisplay() {
		super.releaseDisplay();
	}

	@Override
	public float getVideoAspectRatio() {
		return super.getVideoAspectRatio();
	}

	@Override
	public void setVideoQuality(int quality) {
		super.setVideoQuality(quality);
	}

	@Override
	public void setVideoChroma(int chroma) {
		super.setVideoChroma(chroma);
	}

	@Override
	public void setDeinterlace(boolean deinterlace) {
		super.setDeinterlace(deinterlace);
	}

	@Override
	public void setBufferSize(long size) {
		super.setBufferSize(size);
	}

	@Override
	public void setPlaybackSpeed(float speed) {
		super.setPlaybackSpeed(speed);
	}

	@Override
	public boolean isBuffering() {
		return super.isBuffering();
	}

	@Override
	public int getBufferProgress() {
		return super.getBufferProgress();
	}

	@Override
	public String getMetaEncoding() {
		return super.getMetaEncoding();
	}

	@Override
	public void setMetaEncoding(String encoding) {
		super.setMetaEncoding(encoding);
	}

	@Override
	public int getAudioTrack() {
		return super.getAudioTrack();
	}

	@Override
	public int getVideoTrack() {
		return super.getVideoTrack();
	}

	@Override
	public void setTimedTextShown(boolean shown) {
		super.setTimedTextShown(shown);
	}

	@Override
	public void setTimedTextEncoding(String encoding) {
		super.setTimedTextEncoding(encoding);
	}

	@Override
	public int getTimedTextLocation() {
		return super.getTimedTextLocation();
	}

	@Override
	public String getTimedTextPath() {
		return super.getTimedTextPath();
	}

	@Override
	public int getTimedTextTrack() {
		return super.getTimedTextTrack();
	}

}
