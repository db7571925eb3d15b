/*
 * Timer task whose run obtains message 100 from the audio object and sends it to that message's
 * target.
 */
package com.MelvaLor.webkit;

import java.util.TimerTask;

final class AudioTimeoutTask extends TimerTask {
    final HTML5Audio audio;

    private AudioTimeoutTask(HTML5Audio audio) {
        this.audio = audio;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    AudioTimeoutTask(HTML5Audio audio, byte unused) {
        this(audio);
    }

    @Override
    public final void run() {
        this.audio.obtainMessage(100).sendToTarget();
    }
}
