/*
 * Runs on the given looper and turns messages into actions on one HTML5Audio. The standard
 * AudioManager focus codes -3, -2, -1 and 1 suspend, pause or resume playback. Code 100 reposts
 * itself every 900 ms while playing, to report the position. Codes 111 to 117 drive resetting,
 * loading, playing, pausing, seeking and releasing. Most branches first check that nativePtr is
 * nonzero and drop the message while it is 0. Results go back through the audio's callbackHandler.
 */
package com.MelvaLor.MediaPlayer;

import com.MelvaLor.webkit.HTML5Audio;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AudioEventHandler extends Handler {
    /**
     * The player whose mediaPlayer and playState most branches read and change directly.
     */
    final HTML5Audio audio;

    public AudioEventHandler(HTML5Audio audio, Looper looper) {
        super(looper);
        this.audio = audio;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Transient audio focus loss: suspend playback.
            case -3:
            // Code -3, the loss that would allow ducking, falls through to here, so it is handled
            // as a full suspend.
            case -2:
                // Only a player that is actually playing and not in error is suspended; otherwise
                // the message is ignored, so repeated losses do nothing.
                if (this.audio.nativePtr != 0 && this.audio.mediaPlayer != null && this.audio.playState != HTML5Audio.STATE_ERROR && this.audio.mediaPlayer.isPlaying()) {
                    HTML5Audio.changeState(this.audio, HTML5Audio.STATE_SUSPENDED);
                    return;
                }
                return;
            // Audio focus lost: pause and report it.
            case -1:
                if (this.audio.nativePtr != 0 && this.audio.mediaPlayer != null && this.audio.playState != HTML5Audio.STATE_ERROR && this.audio.mediaPlayer.isPlaying()) {
                    HTML5Audio.changeState(this.audio, HTML5Audio.STATE_PAUSED);
                    // Unlike the transient case, a full loss also sends code 4 on callbackHandler.
                    this.audio.callbackHandler.sendEmptyMessage(4);
                    return;
                }
                return;
            // Audio focus regained: resume a suspended playback.
            case 1:
                // Only a SUSPENDED player is restarted, so a player paused through code 114 or a
                // full focus loss (PAUSED) stays paused when focus returns.
                if (this.audio.nativePtr != 0 && this.audio.mediaPlayer != null && this.audio.playState != HTML5Audio.STATE_ERROR && this.audio.playState == HTML5Audio.STATE_SUSPENDED && !this.audio.mediaPlayer.isPlaying()) {
                    this.audio.mediaPlayer.start();
                    this.audio.playState = HTML5Audio.STATE_PLAYING;
                    return;
                }
                return;
            // Periodic time update while playing.
            case 100:
                if (this.audio.nativePtr != 0 && this.audio.mediaPlayer != null) {
                    try {
                        if (!(this.audio.playState == HTML5Audio.STATE_ERROR || !this.audio.mediaPlayer.isPlaying())) {
                            // Reschedules before reporting, so the position is sent about every
                            // 900 ms while playing; once paused or in error the chain stops until
                            // something sends 100 again.
                            sendEmptyMessageDelayed(100, 900);
                            // The position travels in arg1 of a code 6 message.
                            this.audio.callbackHandler.obtainMessage(6, HTML5Audio.getCurrentPosition(this.audio), 0).sendToTarget();
                            return;
                        }
                        return;
                    } catch (IllegalStateException e) {
                        // MediaPlayer.isPlaying throws IllegalStateException in an invalid state;
                        // marking the error stops further ticks.
                        this.audio.playState = HTML5Audio.STATE_ERROR;
                        return;
                    }
                } else {
                    return;
                }
            case 111:
                this.audio.resetPlayer();
                return;
            case 112:
                if (this.audio.nativePtr != 0) {
                    // message.obj must be a String, or the cast throws ClassCastException.
                    HTML5Audio.loadSource(this.audio, (String) message.obj);
                    return;
                }
                return;
            case 113:
                if (this.audio.nativePtr != 0) {
                    this.audio.play();
                    return;
                }
                return;
            case 114:
                if (this.audio.nativePtr != 0) {
                    HTML5Audio.changeState(this.audio, HTML5Audio.STATE_PAUSED);
                    return;
                }
                return;
            case 115:
                if (this.audio.nativePtr != 0) {
                    // The seek target comes from arg1.
                    this.audio.seekTo(message.arg1);
                    return;
                }
                return;
            case 116:
                // Codes 111, 116 and 117 run without the nativePtr check.
                this.audio.resetPlayer();
                return;
            case 117:
                HTML5Audio.releasePlayer(this.audio);
                return;
            default:
                return;
        }
    }
}
