/*
 * Static coordinator for the single current player and the HTML5VideoViewProxy it serves.
 * loadVideo and startVideo decide whether to reuse the current player or replace it with a
 * TextureVideoView or FullscreenVideoView, carrying over position and pending play. seekFor and
 * pauseFor ignore proxies other than currentProxy. updateSurfaceTexture hands the player's
 * SurfaceTexture to native code and queues a 209 message on the proxy's webCoreHandler.
 * onTimeUpdate sends periodic updates on every fourth call and reports changes in duration and
 * width.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;
import android.os.Message;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.camera.Util;

final class VideoPlayerManager {

	static HTML5VideoViewProxy currentProxy;
	static boolean needsRestore = false;
	static VideoPlayerBase currentPlayer;
	/**
	 * Last surface id passed to updateSurfaceTexture; it is sent again after player changes.
	 */
	private static int lastSurfaceId = 0;
	/**
	 * Last duration and width seen; onTimeUpdate compares against them to detect changes.
	 */
	private static int lastDuration = 0;
	private static int lastVideoWidth = 0;

	static void dispatchCustomEvent(Object obj) {
		if (currentPlayer != null) {
			currentPlayer.onCustomEvent(obj);
		}
	}

	static void setForcePlay(boolean forcePlay) {
		currentPlayer.forcePlay = forcePlay;
	}

	static void dispatchFullscreenChanged(boolean isFullscreen) {
		if (currentPlayer != null) {
			currentPlayer.onFullscreenChanged(isFullscreen);
		}
	}

	/**
	 * Makes the next stopVideo restore the proxy's state instead of only notifying a pause.
	 */
	static boolean requestRestore() {
		needsRestore = true;
		return true;
	}

	public static void updateSurfaceTexture(final int id) {
		lastSurfaceId = id;
		// The id is stored even when there is no player or it is live, so later calls can send it
		// again.
		if (currentPlayer == null || currentPlayer.isLive()) {
			return;
		}
		final int playerID = currentPlayer.getPlayerId();
		final Object surfaceTexture = TextureVideoView.getSurfaceTexture(playerID);
		final int textureID = VideoPlayerBase.getTextureId();
		if (id != 0 && surfaceTexture != null && playerID != -1) {
			int state = VideoPlayerBase.getPlayState();
			// forcePlay reports state 1 whatever the real state is. For example, a playing
			// non-streaming native player (3) with forcePlay sends 1, and so it also sets
			// vlcLaunch.
			if (currentPlayer.forcePlay) {
				state = 1;
			}
			boolean vlcLaunch = false;
			if (!currentPlayer.isStreaming() && currentPlayer.isNativePlayer() && state != 3) {
				vlcLaunch = true;
			}
			HTML5VideoViewProxy currentProxy = VideoPlayerManager.currentProxy;
			if (currentProxy != null) {
				WebView currentWebview = VideoPlayerManager.currentProxy.webView;
				if (currentWebview != null) {
					int webviewprovider = VideoPlayerManager.currentProxy.webView.getNativePointer();
					if (webviewprovider != 0) {
						HTML5VideoViewProxy.nativeSendSurfaceTexture(surfaceTexture, webviewprovider, playerID,
																	 textureID, state, vlcLaunch);
						HTML5VideoViewProxy proxy = VideoPlayerManager.currentProxy;
						// Avoids queueing a second 209 message while one is still pending.
						if (!proxy.webCoreHandler.hasMessages(209)) {
							Message msg = Message.obtain(proxy.webCoreHandler, 209);
							proxy.webCoreHandler.sendMessage(msg);
						}
					}
				}
			}
		}
	}

	/**
	 * Pauses the current player and sends its surface again using the last id.
	 */
	public static void reapplyPlayer() {
		if (currentPlayer != null) {
			currentPlayer.onPlaybackStopped(currentProxy);
			updateSurfaceTexture(lastSurfaceId);
		}
	}

	public synchronized static void startVideo(int id, String url, HTML5VideoViewProxy vvp,
											   WebView wvc) {
		int savedPosition = 0;
		boolean pendingPlay = false;
		boolean isStarted = false;
		if (currentPlayer != null) {
			// A non-streaming native player stays in place, and the call is ignored.
			if (!currentPlayer.isStreaming() && currentPlayer.isNativePlayer())
				return;
			int state = VideoPlayerBase.getPlayState();
			if (id == currentPlayer.getPlayerId()) {
				savedPosition = VideoPlayerBase.getCurrentPosition();
				// Position and the started flag carry over only when the same player id is
				// restarted; states 1, 2, 3 and 5 count as started.
				isStarted = state == 1 || state == 2 || state == 3 || state == 5;
			}
			// For example, the same id paused in state 2 gives false, so the new player won't
			// start on its own; a different id always gives true. With no current player it stays
			// false.
			pendingPlay = (!isStarted)
					|| ((state == 1) || (state == 3));
			currentPlayer.notifyReleased();
		}
		TextureVideoView.getSurfaceTexture(id);
		if (currentPlayer != null) {
			// The old backend is released only when the URL changes.
			if (!url.equals(currentPlayer.videoUri.toString())) {
				currentPlayer.release();
			}
		}
		currentPlayer = new FullscreenVideoView(vvp.webView.getContext(), id, savedPosition, isStarted);
		currentPlayer.pendingPlayOnPrepare = pendingPlay;
		currentProxy = vvp;
		currentPlayer.setDataSource(url);
		currentPlayer.onAttachView(id, vvp, wvc);
	}

	public static void exitFullscreen(WebView wvc) {

		if (currentPlayer != null && !currentPlayer.isStreaming()
				&& currentPlayer.isNativePlayer()) {
			WebChromeClient client = wvc.getWebChromeClient();
			if (client != null) {
				client.onHideCustomView();
			}
		}
	}

	/**
	 * Ignores negative targets and targets within 5000 ms of the current position. For example, at
	 * 20000 a seek to 24000 is dropped and 26000 is sent.
	 */
	public static void seekTo(final int to) {
		if (to >= 0 && currentPlayer != null) {
			if (Math.abs(VideoPlayerBase.getCurrentPosition() - to) > 5000) {
				currentPlayer.seekTo(to);
			}
		}


	}

	public static void loadVideo(String url, int id, HTML5VideoViewProxy vvp, int vid) {
		boolean vlc = false;
		VideoPlayerBase mcc = currentPlayer;
		int thisID = -1;
		if (mcc != null) {
			thisID = mcc.getPlayerId();
			vlc = mcc.isStreaming();
			// A non-streaming native player is reused for a different video id from a different
			// proxy: it gets the new URL, is reset and reattached, and plays once prepared.
			if (mcc.isNativePlayer() && !vlc && thisID != vid && currentProxy != vvp) {
				currentProxy = vvp;
				mcc.pendingPlayOnPrepare = true;
				mcc.setDataSource(url);
				mcc.reset();
				mcc.setPlayerId(vid);
				mcc.attachProxy(vvp);
				return;
			}
		}
		// The player is replaced when the current one is streaming, has another id, or is live.
		if (vlc || thisID != vid || currentPlayer.isLive()) {
			if (currentPlayer != null && !vlc) {
				currentPlayer.onPlaybackStopped(currentProxy);
			}
			boolean vlc2 = Util.isLocalMediaStream(url);
			// True only when a streaming player is reloaded with the same URL for the same proxy.
			boolean playing = (vlc && url.equals(currentPlayer.getUrl()) && currentProxy == vvp);
			currentProxy = vvp;
			if (currentPlayer != null) {
				//compare URL of old video with the new one
				if (!url.equals(currentPlayer.videoUri.toString())) {
					currentPlayer.release();
				}
			}
			if (currentPlayer != null) {
				currentPlayer.notifyReleased();
			}
			currentPlayer = new TextureVideoView(vid, id, playing, vlc2);
			currentPlayer.setDataSource(url);
			currentPlayer.attachProxy(vvp);
		} else if (currentProxy != vvp) {
			if (currentProxy != null)
				vvp.restoreState();
		} else if (!VideoPlayerBase.isPlaying()) {
			currentPlayer.startPlayback();
		}
		// Every path except the early native reuse sends the surface again.
		updateSurfaceTexture(lastSurfaceId);
	}

	public static boolean isPlayingFor(final HTML5VideoViewProxy vvp) {
		return vvp == currentProxy && currentPlayer != null
				&& VideoPlayerBase.isPlaying();
	}

	public static int getCurrentPosition() {
		if (currentPlayer != null) {
			return VideoPlayerBase.getCurrentPosition();
		}
		return 0;
	}

	public static void seekFor(int duration, final HTML5VideoViewProxy vvp) {
		if (vvp == currentProxy && duration >= 0) {
			if (currentPlayer != null) {
				currentPlayer.seekTo(duration);
			}
		}
	}

	public static void pauseFor(final HTML5VideoViewProxy vvp) {
		if (vvp == currentProxy && currentPlayer != null) {
			currentPlayer.pausePlayback();
		}
	}

	public static void onMediaPrepared(MediaPlayer mp) {
		if (mp != null) {
			lastDuration = mp.getDuration();
			lastVideoWidth = mp.getVideoWidth();
		}
		// A non-native player always starts here; a native one starts only when a play is pending.
		if (!currentPlayer.isNativePlayer() || currentPlayer.pendingPlayOnPrepare) {
			currentPlayer.startPlayback();
		}
		if (lastSurfaceId != 0) {
			updateSurfaceTexture(lastSurfaceId);
		}
	}

	public static void stopVideo() {
		if (currentProxy != null) {
			if (needsRestore) {
				currentProxy.restoreState();
			} else {
				currentProxy.notifyPaused();
			}
		}
		// needsRestore applies to one stop only and is cleared each time.
		needsRestore = false;
		currentPlayer.stopPlayback();
	}

	public static void onTimeUpdate(int time) {
		if (currentPlayer == null) {
			return;
		}
		HTML5VideoViewProxy.timeUpdateCount++;
		// Calls 1 to 3 only raise the counter. Call 4 resets it, sends the periodic update, and
		// calls onPrepared(null) if the video width has changed.
		if (HTML5VideoViewProxy.timeUpdateCount >= 4) {
			HTML5VideoViewProxy.resetTimeUpdateCount();
			currentProxy.onPeriodicUpdate();
			VideoInfo info = VideoPlayerBase.getMediaInfo();
			int videoWidth = 0;
			if (info != null) {
				videoWidth = info.width;
			}
			if (lastVideoWidth != videoWidth) {
				currentProxy.onPrepared(null);
				lastVideoWidth = videoWidth;
			}
			HTML5VideoViewProxy.lastReportedTime = time;
		}
		// The duration is checked again only when the reported time changes, and any change is
		// passed to onDurationKnown.
		if (HTML5VideoViewProxy.lastTimeUpdate != time) {
			HTML5VideoViewProxy.lastTimeUpdate = time;
			if (lastDuration != VideoPlayerBase.getDuration()) {
				lastDuration = VideoPlayerBase.getDuration();
				currentPlayer.onDurationKnown(lastDuration);
			}
		}
	}

	public static void suspendCurrent() {
		if (currentPlayer != null) {
			currentPlayer.releasePlayer();
		}
	}

	public static void setCurrentSize(int w, int h) {
		if (currentPlayer != null) {
			currentPlayer.setVideoSize(w, h);
		}
	}

	public static void refreshCurrent() {
		if (currentPlayer != null) {
			currentPlayer.release();
		}
	}

	public static VideoInfo getCurrentVideoInfo() {
		if (currentPlayer == null) {
			return null;
		}
		return VideoPlayerBase.getMediaInfo();
	}

	public static Frame getCurrentFrame() {
		if (currentPlayer == null) {
			return null;
		}
		return VideoPlayerBase.getCurrentFrame();
	}

}
