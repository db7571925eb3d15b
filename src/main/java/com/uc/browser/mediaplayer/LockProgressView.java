/*
 * Draws a flat two-color progress bar: the left progress percent of the width in the fill color,
 * and the rest in the background color. Colors come from the theme. The view registers for theme
 * change notifications at construction and reloads its colors on each one.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;

/**
 *ロッキング状態のときのプログレスバー
 */
final class LockProgressView extends View implements NotifyListener {
    private Paint paint;
    // プログレスバーで、異なる部分で色が分かれる
    // 進捗部分の色
    private int fillColor;
    // 残り部分の色
    private int bgColor;

    // 進捗
    int progress = 0;

    public LockProgressView(Context ctx) {
        super(ctx);

        updateColors();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_THEME_CHANGE);
    }

    private void updateColors() {
        fillColor = ThemeResources.getColor("video_player_locking_status_progress_fill_color");
        bgColor = ThemeResources.getColor("video_player_locking_status_progress_bg_color");
        // Invalidating makes the new colors show at the next draw, both at construction and after
        // a theme change.
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // progress is read as 0 to 100. For example, 40 on a 300 px bar gives a fill width of 120,
        // so the fill runs from 0 to 120 and the background from 120 to 300.
        int width = getWidth();
        int height = getHeight();

        // 進捗部分
        int fillWidth = progress * width / 100;
        getPaint().setColor(fillColor);
        canvas.drawRect(0, 0, fillWidth, height, getPaint());

        // 残り部分
        getPaint().setColor(bgColor);
        canvas.drawRect(fillWidth, 0, width, height, getPaint());
    }

    /**
     * One Paint is made on first use and shared by both rectangles; its color is set again before
     * each rectangle is drawn.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        return paint;
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_THEME_CHANGE == event.type) {
            updateColors();
        }
    }

}
