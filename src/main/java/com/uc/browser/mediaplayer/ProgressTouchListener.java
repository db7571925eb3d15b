/*
 * Sends auto-hide events while the seek bar is touched. On press it sends CANCEL_AUTO_HIDE. On
 * release it sends CANCEL_AUTO_HIDE and END_SEEK_DRAG, then queues a new delayed hide through the
 * auto-hider. It returns false, so the seek bar still handles the touch itself and its change
 * listener sees the drag.
 */
package com.uc.browser.mediaplayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * シークバーのタッチイベントを受け取る。
 * ユーザが指を離すと、コントローラの自動非表示を再開させる
 */
final class ProgressTouchListener implements View.OnTouchListener {
    final ProgressBarController progressController;
    final MediaGestureController owner;

    ProgressTouchListener(ProgressBarController pbController, MediaGestureController gestureController) {
        this.progressController = pbController;
        this.owner = gestureController;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 最初の押し込み時にコントローラが隠れないようにする
            this.progressController.owner.eventListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // ここで再度コントローラの自動非表示をキャンセルする
            this.progressController.owner.eventListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
            // END_SEEK_DRAG goes out before showControls queues the new hide message and sends
            // SHOW_CONTROLS.
            this.progressController.owner.eventListener.set(PlayerAction.END_SEEK_DRAG, null);
            // シークバーのドラッグ行為は終了したため、コントローラの自動非表示を再開させる
            this.progressController.owner.autoHider.showControls();
        }

        return false;
    }

}
