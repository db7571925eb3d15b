/*
 * Receives system audio focus changes, stores the latest value in the manager's audioFocusState
 * and forwards it to every registered listener through notifyListeners.
 */
package com.MelvaLor.MediaPlayer;

import android.media.AudioManager;

final class AudioFocusChangeHandler

implements AudioManager.OnAudioFocusChangeListener {
	final AudioFocusManager manager;

	private AudioFocusChangeHandler(AudioFocusManager audioFocusManager) {
		this.manager = audioFocusManager;
	}

	/**
	 * The byte argument is ignored; this constructor only gives package code a way to reach the
	 * private one.
	 */
	AudioFocusChangeHandler(AudioFocusManager audioFocusManager, byte b) {
		this(audioFocusManager);
	}

	@Override
	public final void onAudioFocusChange(int i) {
		this.manager.audioFocusState = i;
		AudioFocusManager.notifyListeners(this.manager, i);
	}
}
