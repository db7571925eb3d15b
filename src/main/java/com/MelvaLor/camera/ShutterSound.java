/*
 * Plays a beep each time the shutter callback fires, on the music stream at volume 100.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;

final class ShutterSound implements Camera.ShutterCallback {

	private ToneGenerator tone;

	@Override
	public final void onShutter() {
		if (tone == null) {
			// Created on first use and reused for later shutters.
			tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
		}
		tone.startTone(ToneGenerator.TONE_PROP_BEEP2);
	}
}
