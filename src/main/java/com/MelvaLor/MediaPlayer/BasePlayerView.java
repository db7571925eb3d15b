/*
 * Implements the whole PlayerEventHandler contract as no-ops and fixed answers, so a subclass
 * overrides only what it supports. Final members pin calls such as pause, seekTo, release and the
 * position queries, while start, stop, show, suspend, setPageInfo, onVideoSizeChanged, getFrame
 * and the state checks stay open.
 */
package com.MelvaLor.MediaPlayer;

import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;

/**
 * Default player with empty callbacks. Queries report no video, not seekable, suspended, not playing,
 * and zero size and duration. Subclasses can replace only the non-final methods, and the final
 * ones keep these defaults.
 */
public class BasePlayerView implements PlayerEventHandler {
	@Override
	public boolean isFullscreenVisible() {
		return false;
	}

	@Override
	public final PlayerType getPlayerType() {
		// Null here, and final, so no subclass of this class reports a player type.
		return null;
	}

	@Override
	public void setPageInfo(PageInfo pageInfo) {
	}

	@Override
	public final void setPlaybackSpeed(int volume) {
	}

	@Override
	public final void setVideoPath(String key, String value) {
	}

	@Override
	public final void onLayoutChanged() {
	}

	@Override
	public void start() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void stop() {
	}

	@Override
	public final View getView() {
		// Final and null, so a view a subclass builds, such as a SurfaceView, is not exposed
		// through this method.
		return null;
	}

	@Override
	public void show() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public final void release() {
	}

	/**
	 * Seeking stays a no-op in every subclass because seekTo is final, even where canSeek is
	 * overridden to return true.
	 */
	@Override
	public final void seekTo(int seconds) {
	}

	@Override
	public boolean canSeek() {
		return false;
	}

	/**
	 * Defaults to suspended, and SurfaceMediaView overrides this with false.
	 */
	@Override
	public boolean isSuspended() {
		return true;
	}

	@Override
	public final boolean isPlaybackPending() {
		return false;
	}

	@Override
	public final void enterFullscreen() {
	}

	@Override
	public final void prepare() {
	}

	/**
	 * Empty here. SurfaceMediaView calls it through super before storing the new size.
	 */
	@Override
	public void onVideoSizeChanged(int width, int height, int offsetX, int offsetY) {
	}

	@Override
	public final void setMuted(boolean muted) {
	}

	@Override
	public final boolean canSeekBackward() {
		return false;
	}

	@Override
	public final void onProgressTick() {
	}

	@Override
	public final boolean canSeekForward() {
		return false;
	}

	@Override
	public final void setPoster(Poster poster) {
	}

	@Override
	public final void exitFullscreen() {
	}

	@Override
	public final void setPosterLoadCallback(PosterLoadCallback posterLoadCallback) {
	}

	/**
	 * Buffered position, duration and current position are all fixed at 0 for every subclass.
	 */
	@Override
	public final int getBufferedPosition() {
		return 0;
	}

	@Override
	public final int getDurationValue() {
		return 0;
	}

	@Override
	public final int getCurrentPosition() {
		return 0;
	}

	@Override
	public final void captureSnapshot(Rect rect, int flags) {
	}

	@Override
	public Frame getFrame() {
		// Open to override. The default null means no frame is available.
		return null;
	}

	@Override
	public final void clearRenderer() {
	}

	@Override
	public void detachView() {
	}

	@Override
	public void onHiddenInFullscreen() {
	}

	@Override
	public final void onSuspend() {
	}

	@Override
	public boolean isPlaying() {
		// SurfaceMediaView overrides this to report its own play state.
		return false;
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void destroy() {
	}

	@Override
	public final void onAttach() {
	}


	@Override
	public boolean canPause() {
		return false;
	}

	@Override
	public final void onDetach() {
	}
}
