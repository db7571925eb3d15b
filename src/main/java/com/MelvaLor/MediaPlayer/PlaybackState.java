/*
 * Holds the two integer playback states SurfaceMediaView keeps in its playState; the protected
 * constructor keeps it a constant holder.
 */
package com.MelvaLor.MediaPlayer;

final class PlaybackState {
	public static final int STATE_STOPPED   = 1;

	/**
	 * Constant for state: playing.
	 */
	public static final int STATE_PLAYING   = 2;

	private static final int[] STATE_VALUES = {STATE_STOPPED, STATE_PLAYING};

	protected PlaybackState() {
	}
}
