package com.MelvaLor.Public.Interface;

/** Audio focus shared by the engine's players, with phone calls taken into account. */
public interface IAudioManagerEx {
    interface OnAudioFocusChangeListener {
        void onAudioFocusChange(int focusChange);
    }

    int requestAudioFocus(OnAudioFocusChangeListener listener);

    int requestPhoneStateFocus(OnAudioFocusChangeListener listener);

    int abandonAudioFocus(OnAudioFocusChangeListener listener);
}
