/*
 * Holds the shared state for touch handling over a PlayerControllerView: the touch start point, a
 * gesture state byte, prepared and started flags, playback positions and the maximum music volume.
 * The constructor connects an auto-hider and a progress bar controller to this object. Both read
 * fields here and report actions through eventListener. The duration, position and buffer setters
 * forward to the progress controller, and isStopped and reset work on the state byte.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;

import com.uc.util.assistant.ErrorReporter;

/**
 * タッチスクリーンの操作によって生じるイベントを受け、認識するためのコントローラ。
 * 
 */
public final class MediaGestureController {

    // 自動非表示が有効かどうか
    protected boolean isAutoHideEnabled;

    Context context = null;
    PlayerControllerView controller = null;
    PlayerGestureListener touchHelper;
    GestureDetector gestureDetector;
    // タイムアウトでコントローラを自動非表示にする
    ControlsAutoHider autoHider = null;

    // 進捗バーの制御
    ProgressBarController progressController = null;

    // コントローラのイベントを受け取る
    IndexedStore eventListener = null;

    // タッチ開始時のX位置
    float touchStartX;
    // タッチ開始時のY位置
    float touchStartY;
    float brightness = -1.0F;
    float volume = -1.0F;
    // 音量操作用
    AudioManager audioManager;
    byte state;
    boolean isPrepared;
    boolean isStarted;
    // 最大音量
    int maxVolume;
    /**
     * Read with dragStartPosition by TouchGestureDetector to log the seek distance when a finger
     * lifts.
     */
    int currentPosition;
    // シーク開始時の再生位置
    int dragStartPosition;

    /**
     * コンストラクター。
     * @param ctx コンテキスト
     * @param controller コントローラビュー
     * @param eventListener 制御操作を受け取る
     */
    public MediaGestureController(Context ctx, PlayerControllerView controller,
            IndexedStore eventListener) {
        this.context = ctx;
        this.eventListener = eventListener;
        this.controller = controller;
        // controller is set before this point, and ProgressBarController's constructor looks up
        // its views in controller, so this order must be kept.
        autoHider = new ControlsAutoHider(this);
        // maxVolume stays 0 if the audio service is missing or the query throws; in that case the
        // error is reported and construction continues.
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            try {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        progressController = new ProgressBarController(this);
    }

    /**
     * 再生ファイルの時間長を設定
     * 
     * @param duration 時間長
     */
    public final void setDuration(int duration) {
        if (progressController != null) {
            progressController.setDuration(duration);
        }
    }

    /**
     * 再生位置を設定
     * 
     * @param position 再生位置
     */
    public final void setPosition(int position) {
        if (progressController != null) {
            progressController.setPosition(position);
        }
    }

    /**
     * ネットでロード進度を設定<br>
     * @param buffGauge [0~100]
     */
    public final void setBufferProgress(int buffGauge) {
        // Secondary progress uses the same 0 to 1000 scale as the main progress. For example, 45
        // percent buffered becomes 450.
        if (progressController != null && progressController.seekBar != null) {
            // seekGauge (=1000) を基準とする
            progressController.seekBar.setSecondaryProgress(buffGauge * 1000 / 100);
        }
    }

    /**
     * @return ストップ状態ですか
     */
    public final boolean isStopped() {
        // reset sets the state to 0, so this also returns true after reset and before a gesture
        // sets another value.
        return state == 0;
    }

    /** Forgets the gesture in progress, so the next touch picks its mode afresh. */
    final void reset() {
        state = 0;
    }
}
