/*
 * Maps six message codes onto calls into the audio object, handing most of them the current
 * nativePtr read at dispatch time. Unknown codes are ignored.
 */
package com.MelvaLor.MediaPlayer;

import com.MelvaLor.webkit.HTML5Audio;
import android.os.Handler;
import android.os.Message;

/**
 * Relays player events to native code on the looper of the constructing thread. Messages arriving
 * after nativePtr becomes 0 are dropped, so native calls never receive a zero pointer.
 */
public final class AudioNativeHandler extends Handler {
    final HTML5Audio audio;

    private AudioNativeHandler(HTML5Audio audio) {
        this.audio = audio;
    }

    /**
     * The byte argument is unused. It only selects this public constructor, which delegates to the
     * private one.
     */
    public AudioNativeHandler(HTML5Audio audio, byte b) {
        this(audio);
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.audio.nativePtr != 0) {
            switch (message.what) {
                case 1:
                    this.audio.nativeOnBuffering(message.arg1, this.audio.nativePtr);
                    return;
                case 2:
                    // Ended goes through a static helper on the audio object with no pointer or
                    // argument, unlike the other codes.
                    HTML5Audio.notifyEnded(this.audio);
                    return;
                case 3:
                    // Prepared forwards arg1 together with the pointer.
                    HTML5Audio.notifyPrepared(this.audio, message.arg1, this.audio.nativePtr);
                    return;
                case 4:
                    this.audio.nativeOnPause(this.audio.nativePtr);
                    return;
                case 5:
                    this.audio.nativeOnError(this.audio.nativePtr);
                    return;
                case 6:
                    this.audio.nativeOnTimeupdate(message.arg1, this.audio.nativePtr);
                    return;
                default:
                    return;
            }
        }
    }
}
