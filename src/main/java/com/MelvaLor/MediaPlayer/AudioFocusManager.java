/*
 * Shares one system audio focus and one phone call-state watch among many listeners held by
 * WeakReference. requestAudioFocus asks AudioManager for music-stream focus through reflection and
 * falls back to watching calls if that call fails. requestPhoneStateFocus only watches calls. The
 * system callbacks, AudioFocusChangeHandler and PhoneCallListener, write the state fields here and
 * call notifyListeners, which fans the value out. abandonAudioFocus gives back the system
 * registrations only after the last listener leaves and resets both states to -1.
 */
package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.MelvaLor.Public.Interface.IAudioManagerEx;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class AudioFocusManager implements IAudioManagerEx {
	private PhoneCallListener phoneListener;
	private Context context;
	private AudioFocusChangeHandler audioFocusListener;
	/**
	 * Holds WeakReferences to IAudioManagerEx.OnAudioFocusChangeListener, so a caller that is
	 * collected without abandoning focus is pruned later instead of kept alive.
	 */
	Set listeners;
	/**
	 * 1 once granted, -1 before any request or after abandoning, otherwise the value last passed
	 * to onAudioFocusChange.
	 */
	int audioFocusState;
	/**
	 * 1 while no call is active, -2 during a call as set by PhoneCallListener, -1 when unknown or
	 * released.
	 */
	int phoneCallState;

	// Notifies all live listeners and drops references whose listener was collected.
	static void notifyListeners(AudioFocusManager manager, int focusChange) {
		// Stale references are gathered and removed after the loop, because removing from a
		// HashSet while iterating it throws ConcurrentModificationException.
		boolean staleFound = false;
		for (WeakReference weakReference : (Set<WeakReference>) manager.listeners) {
			IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener = (IAudioManagerEx.OnAudioFocusChangeListener) weakReference
					.get();
			if (onAudioFocusChangeListener != null) {
				onAudioFocusChangeListener.onAudioFocusChange(focusChange);
			} else {
				staleFound = true;
			}
		}
		if (staleFound) {
			Set staleReferences = new HashSet(manager.listeners.size());
			for (WeakReference weakReference : (Set<WeakReference>) manager.listeners) {
				if (((IAudioManagerEx.OnAudioFocusChangeListener) weakReference
						.get()) == null) {
					staleReferences.add(weakReference);
				}
			}
			for (WeakReference weakReference : (Set<WeakReference>) staleReferences) {
				manager.listeners.remove(weakReference);
			}
		}
	}

	public AudioFocusManager(Context context) {
		this.audioFocusListener = null;
		this.listeners = new HashSet();
		this.context = context;
		// Both states start at -1, so the first request really asks the system.
		this.audioFocusState = -1;
		this.phoneCallState = -1;
		this.phoneListener = null;
	}

	public final int requestPhoneStateFocus(
			IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener) {
		// Stays 1 (granted) when a previous request already found no call.
		int i = 1;
		WeakReference weakReference = new WeakReference(
				onAudioFocusChangeListener);
		// The wrapped listener is compared by equals with the live entries, so an equal listener
		// is not added twice.
		if (!containsListener((IAudioManagerEx.OnAudioFocusChangeListener) weakReference
				.get())) {
			this.listeners.add(weakReference);
		}
		if (this.phoneCallState != 1) {
			TelephonyManager telephonyManager = (TelephonyManager) this.context
					.getSystemService("phone");
			if (this.phoneListener == null) {
				this.phoneListener = new PhoneCallListener(this, (byte) (0));
			}
			// Seeds the listener with the current call state before listen, so onCallStateChanged
			// notifies only on a real change.
			this.phoneListener.callState = telephonyManager.getCallState();
			// A SecurityException from listen is swallowed; the decision below still uses the
			// seeded call state.
			try {
				telephonyManager.listen(this.phoneListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			} catch (SecurityException e) {
			}
			// During a call this returns 0 and leaves phoneCallState at -1, so the next request
			// checks again; the call-state listener stays registered.
			if (this.phoneListener.isInCall()) {
				this.phoneCallState = -1;
				return 0;
			}
			this.phoneCallState = 1;
		}
		return i;
	}

	public final int requestAudioFocus(
			IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener) {
		TelephonyManager telephonyManager;
		int i = 1;
		WeakReference weakReference = new WeakReference(
				onAudioFocusChangeListener);
		if (!containsListener((IAudioManagerEx.OnAudioFocusChangeListener) weakReference
				.get())) {
			this.listeners.add(weakReference);
		}
		// When focus is already held, only the listener is added and 1 is returned.
		if (this.audioFocusState != 1) {
			try {
				// The method is looked up by reflection; if the lookup or the call throws, the
				// catch falls back to call-state watching.
				Method method = AudioManager.class.getMethod(
						"requestAudioFocus", Class
								.forName("android.media.AudioManager$OnAudioFocusChangeListener"),
						Integer.TYPE, Integer.TYPE);
				AudioManager audioManager = (AudioManager) this.context
						.getSystemService("audio");
				if (this.audioFocusListener == null) {
					this.audioFocusListener = new AudioFocusChangeHandler(this,
							(byte) (0));
				}
				// The arguments are STREAM_MUSIC (3) and AUDIOFOCUS_GAIN (1); the system's result
				// is returned as is, so a refusal (0) leaves audioFocusState unchanged.
				i = ((Integer) method.invoke(audioManager,
						new Object[] {this.audioFocusListener, new Integer(3),
								new Integer(1)})).intValue();
				if (i == 1) {
					this.audioFocusState = 1;
				}
			} catch (Exception e) {
				// Without audio focus support, fall back to watching the call state.
				telephonyManager = (TelephonyManager) this.context
						.getSystemService("phone");
				if (this.phoneListener == null) {
					this.phoneListener = new PhoneCallListener(this, (byte) (0));
				}
				this.phoneListener.callState = telephonyManager.getCallState();
				telephonyManager.listen(this.phoneListener,
						PhoneStateListener.LISTEN_CALL_STATE);
				// In a call this returns 0; otherwise focus is treated as granted without the
				// system.
				if (this.phoneListener.isInCall()) {
					this.audioFocusState = -1;
					return 0;
				}
				this.audioFocusState = 1;
			}
		}
		return i;
	}

	/**
	 * Drops the listener (and any collected ones). Once none is left, the system focus and the
	 * call-state listener are given back. Returns 1, AUDIOFOCUS_REQUEST_GRANTED.
	 */
	public final int abandonAudioFocus(
			IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener) {
		Set staleReferences = new HashSet();
		for (WeakReference weakReference : (Set<WeakReference>) this.listeners) {
			Object listener = weakReference.get();
			// Matches by equals, so one call drops every reference equal to the listener along
			// with every collected one.
			if (listener == null || listener.equals(onAudioFocusChangeListener)) {
				staleReferences.add(weakReference);
			}
		}
		this.listeners.removeAll(staleReferences);
		// While other listeners remain, the shared registrations stay in place.
		if (!this.listeners.isEmpty()) {
			return 1;
		}
		if (this.audioFocusListener != null) {
			((AudioManager) this.context.getSystemService("audio"))
					.abandonAudioFocus(this.audioFocusListener);
		}
		if (this.phoneListener != null) {
			((TelephonyManager) this.context.getSystemService("phone")).listen(
					this.phoneListener, PhoneStateListener.LISTEN_NONE);
		}
		// Resetting to -1 makes the next request register with the system again.
		this.audioFocusState = -1;
		this.phoneCallState = -1;
		return 1;
	}

	private boolean containsListener(
			IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener) {
		if (this.listeners.size() != 0) {
			for (WeakReference weakReference : (Set<WeakReference>) this.listeners) {
				IAudioManagerEx.OnAudioFocusChangeListener onAudioFocusChangeListener2 = (IAudioManagerEx.OnAudioFocusChangeListener) weakReference
						.get();
				// Collected references are skipped, so only a live, equal listener counts as
				// present.
				if (onAudioFocusChangeListener2 != null
						&& ((Object) onAudioFocusChangeListener2)
								.equals(onAudioFocusChangeListener)) {
					return true;
				}
			}
		}
		return false;
	}
}
