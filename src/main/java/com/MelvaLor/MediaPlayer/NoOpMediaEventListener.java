/*
 * Implements every MediaEventListener callback as an empty method; it is the instance behind
 * MediaEventListener.NO_OP.
 */
package com.MelvaLor.MediaPlayer;

final class NoOpMediaEventListener implements MediaEventListener{
	@Override
	public final void onBuffering() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onPosition(int i) {
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onTimeUpdate() {
	}

	@Override
	public final void onVideoSize(int i, int i2, int i3) {
	}

	@Override
	public final void onSeekComplete(int i) {
	}

	@Override
	public final void onResumeRequest() {
	}

	@Override
	public final void onStopRequest() {
	}
}
