/*
 * Wraps the frame array as a fixed-size List backed by that array, so writes to the array show
 * through and add or remove on the list throw UnsupportedOperationException.
 */
package com.MelvaLor.MediaPlayer;

import java.util.Arrays;
import java.util.List;

public final class Poster {
	public List frames;

	public Poster(PosterView.ImageFrame[] imageFrameArray, int totalFrames) {
		this.frames = null;
		this.frames = Arrays.asList(imageFrameArray);
		new StringBuilder("A Poster has ").append(totalFrames).append(" frames.");
	}
}
