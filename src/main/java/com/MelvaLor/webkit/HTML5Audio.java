package com.MelvaLor.webkit;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.MelvaLor.MediaPlayer.AudioEventHandler;
import com.MelvaLor.MediaPlayer.AudioNativeHandler;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Util.ContextProvider;

import java.util.Timer;

/**
 * The player of one page audio element. The core makes it with its native pointer and sends it
 * commands (111-117), which AudioEventHandler runs on the audio thread; the player's events go back
 * to the core through callbackHandler (AudioNativeHandler, codes 1-6) on the core's thread.
 */
public final class HTML5Audio implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_SUSPENDED = 5;
    public static final int STATE_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The core's element; 0 once the core lets it go. */
    public int nativePtr;
    public MediaPlayer mediaPlayer;
    public int playState = STATE_IDLE;
    public final Handler callbackHandler;
    final Handler eventHandler;
    private final HandlerThread audioThread;
    private final Timer timer = new Timer("HTML5Audio", true);
    /** A play asked for before the source was prepared; it starts once prepared. */
    private boolean playPending;

    @Jni
    public HTML5Audio(int nativePtr) {
        this.nativePtr = nativePtr;
        callbackHandler = new AudioNativeHandler(this, (byte) 0);
        audioThread = new HandlerThread("HTML5Audio");
        audioThread.start();
        eventHandler = new AudioEventHandler(this, audioThread.getLooper());
        // The audio thread takes no command before it runs its looper.
        AudioPreparer preparer = new AudioPreparer(this, audioThread.getLooper());
        synchronized (preparer) {
            preparer.waiting = !preparer.ready;
            while (preparer.waiting) {
                try {
                    preparer.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /** A message of the audio thread (100 updates the time, the others are the core's commands). */
    public Message obtainMessage(int what) {
        return eventHandler.obtainMessage(what);
    }

    @Jni
    public void setDataSource(String url) {
        eventHandler.obtainMessage(112, url).sendToTarget();
    }

    @Jni
    public void start() {
        eventHandler.sendEmptyMessage(113);
    }

    @Jni
    public void pause() {
        eventHandler.sendEmptyMessage(114);
    }

    @Jni
    public void seek(int msec) {
        eventHandler.obtainMessage(115, msec, 0).sendToTarget();
    }

    @Jni
    public void reset() {
        eventHandler.sendEmptyMessage(111);
    }

    /** The core lets the element go: no event reaches it any more, and the player is released. */
    @Jni
    public void teardown() {
        nativePtr = 0;
        eventHandler.sendEmptyMessage(117);
    }

    /** Pauses a playing player for PAUSED and SUSPENDED, and keeps the state asked for. */
    public static void changeState(HTML5Audio audio, int state) {
        if ((state == STATE_PAUSED || state == STATE_SUSPENDED) && audio.mediaPlayer != null && audio.mediaPlayer.isPlaying()) {
            audio.mediaPlayer.pause();
        }
        if (state == STATE_PAUSED) {
            audio.playPending = false;
        }
        audio.playState = state;
    }

    public static int getCurrentPosition(HTML5Audio audio) {
        return audio.mediaPlayer != null ? audio.mediaPlayer.getCurrentPosition() : 0;
    }

    /** Starts preparing url in a fresh player; a source that can't be opened is an error. */
    public static void loadSource(HTML5Audio audio, String url) {
        audio.resetPlayer();
        if (audio.mediaPlayer == null) {
            audio.mediaPlayer = new MediaPlayer();
            audio.mediaPlayer.setOnBufferingUpdateListener(audio);
            audio.mediaPlayer.setOnCompletionListener(audio);
            audio.mediaPlayer.setOnErrorListener(audio);
            audio.mediaPlayer.setOnPreparedListener(audio);
        }
        try {
            audio.mediaPlayer.setDataSource(url);
            audio.playState = STATE_PREPARING;
            audio.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            audio.playState = STATE_ERROR;
            audio.callbackHandler.sendEmptyMessage(5);
        }
    }

    /** Releases the player and the audio thread; the element plays no more. */
    public static void releasePlayer(HTML5Audio audio) {
        audio.timer.cancel();
        if (audio.mediaPlayer != null) {
            audio.mediaPlayer.release();
            audio.mediaPlayer = null;
        }
        AudioManager manager = audio.getAudioManager();
        if (manager != null) {
            manager.abandonAudioFocus(audio);
        }
        audio.playState = STATE_IDLE;
        audio.audioThread.quit();
    }

    public static void notifyEnded(HTML5Audio audio) {
        audio.nativeOnEnded(audio.nativePtr);
    }

    /** Tells the core the duration, then starts a play that waited for it. */
    public static void notifyPrepared(HTML5Audio audio, int duration, int nativePtr) {
        audio.nativeOnPrepared(duration, nativePtr);
        if (audio.playPending) {
            audio.eventHandler.sendEmptyMessage(113);
        }
    }

    /** Plays a prepared source and starts the time updates; before that the play waits. */
    public void play() {
        if (mediaPlayer == null || playState == STATE_ERROR || playState == STATE_IDLE || playState == STATE_PREPARING) {
            playPending = true;
            return;
        }
        playPending = false;
        if (playState == STATE_PLAYING && mediaPlayer.isPlaying()) {
            return;
        }
        AudioManager manager = getAudioManager();
        if (manager != null) {
            manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.start();
        playState = STATE_PLAYING;
        // One chain of time updates: the tick left from an earlier play is dropped.
        eventHandler.removeMessages(100);
        timer.schedule(new AudioTimeoutTask(this, (byte) 0), 900L);
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && playState != STATE_IDLE && playState != STATE_PREPARING && playState != STATE_ERROR) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        playPending = false;
        playState = STATE_IDLE;
    }

    private AudioManager getAudioManager() {
        Context context = ContextProvider.getApplicationContext();
        return context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        eventHandler.sendEmptyMessage(focusChange);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        callbackHandler.obtainMessage(1, percent, 0).sendToTarget();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playState = STATE_COMPLETE;
        callbackHandler.sendEmptyMessage(2);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playState = STATE_PREPARED;
        callbackHandler.obtainMessage(3, mp.getDuration(), 0).sendToTarget();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playState = STATE_ERROR;
        callbackHandler.sendEmptyMessage(5);
        return true;
    }

    public native void nativeOnBuffering(int percent, int nativePtr);

    public native void nativeOnEnded(int nativePtr);

    public native void nativeOnPrepared(int duration, int nativePtr);

    public native void nativeOnPause(int nativePtr);

    public native void nativeOnError(int nativePtr);

    public native void nativeOnTimeupdate(int position, int nativePtr);
}
