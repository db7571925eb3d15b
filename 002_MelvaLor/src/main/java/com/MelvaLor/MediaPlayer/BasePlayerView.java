package com.MelvaLor.MediaPlayer;

import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;

/**
 * Default player with empty callbacks. Queries report no video, not seekable, live, not playing,
 * and zero size and duration. Subclasses can replace only the non-final methods, and the final
 * ones keep these defaults.
 */
public class BasePlayerView implements PlayerEventHandler {
	@Override
	public boolean isVideoSupported() {
		return false;
	}

	@Override
	public final PlayerType getPlayerType() {
		return null;
	}

	@Override
	public void setPageInfo(PageInfo pageInfo) {
	}

	@Override
	public final void setVolume(int volume) {
	}

	@Override
	public final void setHeader(String key, String value) {
	}

	@Override
	public final void onLayoutChanged() {
	}

	@Override
	public void onPlayRequest() {
	}

	@Override
	public final void onPauseRequest() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStopped() {
	}

	@Override
	public final View getView() {
		return null;
	}

	@Override
	public void onAttachView() {
	}

	@Override
	public void onDetachView() {
	}

	@Override
	public final void release() {
	}

	@Override
	public final void seekTo(int seconds) {
	}

	@Override
	public boolean canSeek() {
		return false;
	}

	/**
	 * Defaults to live, and SurfaceMediaView overrides this with false.
	 */
	@Override
	public boolean isLive() {
		return true;
	}

	@Override
	public final boolean isFullscreen() {
		return false;
	}

	@Override
	public final void onFullscreenChanged() {
	}

	@Override
	public final void onMediaReady() {
	}

	@Override
	public void onVideoSizeChanged(int width, int height, int offsetX, int offsetY) {
	}

	@Override
	public final void setMuted(boolean muted) {
	}

	@Override
	public final boolean isMuted() {
		return false;
	}

	@Override
	public final void onBufferingUpdate() {
	}

	@Override
	public final boolean isLooping() {
		return false;
	}

	@Override
	public final void setPoster(Poster poster) {
	}

	@Override
	public final void isPrepared() {
	}

	@Override
	public final void setPosterLoadCallback(PosterLoadCallback posterLoadCallback) {
	}

	@Override
	public final int getVideoWidth() {
		return 0;
	}

	@Override
	public final int getVideoHeight() {
		return 0;
	}

	@Override
	public final int getDuration() {
		return 0;
	}

	@Override
	public final void setClipRect(Rect rect, int flags) {
	}

	@Override
	public Frame getFrame() {
		return null;
	}

	@Override
	public final void onResetView() {
	}

	@Override
	public void onShowView() {
	}

	@Override
	public void onHideView() {
	}

	@Override
	public final void onSuspend() {
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onFrameReady() {
	}


	@Override
	public boolean canPause() {
		return false;
	}
}
