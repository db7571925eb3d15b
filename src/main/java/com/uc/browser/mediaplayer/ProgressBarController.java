/*
 * Keeps the seek bar and the current and total time texts in step with the playback position and
 * duration. The seek bar runs on a 0 to 1000 scale, so progress is position times 1000 divided by
 * duration. While ProgressSeekListener has isDragging set, playback updates leave the bar alone.
 * The bar is enabled only with a positive duration, and only once the owner is prepared and
 * started.
 */
package com.uc.browser.mediaplayer;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MelvaLor.Public.Util.TimeUtil;
import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 進捗バー関連の動作を処理し、関連する状態を保存・更新する
 */
final class ProgressBarController {
    // シークバーがドラッグ中かどうか
    boolean isDragging;
    // 現在の再生位置
    int position;
    // 再生される媒体の継続時間
    int duration;
    final MediaGestureController owner;
    SeekBar.OnSeekBarChangeListener seekListener;
    // 再生経由の時間を表示するTextView
    TextView currentTimeText;
    SeekBar seekBar;
    // 再生時間長を表示するTextView
    TextView totalTimeText;

    ProgressBarController(MediaGestureController controller) {
        this.owner = controller;
        // Starts at -1, which updateDisplay treats like any duration of 0 or less: empty texts and
        // no progress.
        duration = -1;
        seekListener = new ProgressSeekListener(this);
        // Views are looked up in the owner's controller view, so the owner must already have
        // controller set and that view must contain these ids.
        seekBar = (SeekBar) this.owner.controller.findViewById(R.id.mediacontroller_progress);

        if (seekBar instanceof SeekBar) {
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
        currentTimeText = (TextView) this.owner.controller.findViewById(R.id.time_current);
        totalTimeText = (TextView) this.owner.controller.findViewById(R.id.time);

        seekBar.setMax(1000);
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        // The touch listener works alongside the change listener. It sends the auto-hide events on
        // press and release, while seekListener tracks the values.
        seekBar.setOnTouchListener(new ProgressTouchListener(this, controller));
    }

    /**
     * 進捗バーと時間表示を更新する。ドラッグ中は何もしない。
     */
    final void updateDisplay() {
        if (!isDragging) {
            if (duration > 0) {
                ThemeManager.getInstance().refresh();
                this.setThumbDrawable(ThemeResources.getDrawable(R.drawable.seekbar_scrubber_control_selector));
                // 進捗 = position / duration * 1000
                seekBar.setProgress((int)( ( 1L * position * 1000L ) / ( 1L * duration ) ));
                totalTimeText.setText(TimeUtil.timeFormat(duration));
                currentTimeText.setText(TimeUtil.timeFormat(position));
            } else {
                // With no positive duration the texts are cleared, the bar is reset to 0 and a
                // no-progress thumb is shown.
                totalTimeText.setText("");
                currentTimeText.setText("");
                seekBar.setProgress(0);
                ThemeManager.getInstance().refresh();
                this.setThumbDrawable(ThemeResources.getDrawable(R.drawable.seekbar_no_progress));
            }

            // 長さが0より大きい、準備済み、start状態になると可能です。
            seekBar.setEnabled(duration > 0
                    && owner.isPrepared && owner.isStarted);
        }
    }

    private void setThumbDrawable(Drawable thumbDrawable) {
        // setThumb resets the thumb offset from the new drawable's width, so the old offset is
        // saved and put back.
        int offset = seekBar.getThumbOffset();
        seekBar.setThumb(thumbDrawable);
        seekBar.setThumbOffset(offset);
    }

    /**
     * 時間長を設定し、表示を更新する。
     */
    final void setDuration(int duration) {
        this.duration = duration;
        updateDisplay();
    }

    /**
     * 再生位置を設定し、時間表示を更新する。ドラッグ中でなければ進捗バーも更新する。
     */
    final void setPosition(int position) {
        // A repeated position is ignored. The time text updates even during a drag, which is how
        // the dragged position is shown; only the bar itself waits until the drag ends.
        if (this.position != position) {
            this.position = position;
            currentTimeText.setText(TimeUtil.timeFormat(this.position));
            if (duration > 0 && !isDragging) {
                seekBar.setProgress((int)( ( 1L * this.position * 1000L ) / ( 1L * duration ) ));
            }
        }
    }
}
