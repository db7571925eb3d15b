package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * The bar under the window cards that shows which card is in the middle: a thumb of fraction
 * times the bar's width, placed by progress (0 at the left end, 1 at the right). Dragging along
 * it reports the card position the finger points at; flings and long presses are handed on.
 */
final class IndicatorBar extends View {
    Drawable barDrawable;
    Drawable bgDrawable;
    int height;
    float progress;
    private float position;
    private float fraction;
    private final IndicatorCallback callback;
    private final GestureDetector detector;
    private boolean dragging;

    IndicatorBar(Context context, IndicatorCallback callback) {
        super(context);
        this.callback = callback;
        barDrawable = ThemeResources.getDrawable("multi_window_manager_indicator_bar.9.png");
        bgDrawable = ThemeResources.getDrawable("multi_window_manager_indicator_bg.png");
        height = (int) ThemeResources.getDimension(R.dimen.multi_window_mgmt_indicator_height);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // An upward or downward swipe is no drag along the bar: it moves no card.
                if (Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX())) {
                    return false;
                }
                dragging = true;
                float at = progressAt(e2.getX());
                IndicatorBar.this.callback.onDragMove(at, cardAt(at));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!(IndicatorBar.this.callback instanceof PagerCallback)) {
                    return false;
                }
                PagerCallback swipes = (PagerCallback) IndicatorBar.this.callback;
                if (Math.abs(vy) > Math.abs(vx)) {
                    if (vy < 0) {
                        swipes.onSwipeUp();
                    } else {
                        swipes.onSwipeDown();
                    }
                } else if (vx > 0) {
                    swipes.onSwipeRight();
                } else {
                    return false;
                }
                dragging = false;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                IndicatorBar.this.callback.onLongPress();
            }
        });
    }

    private float progressAt(float x) {
        return getWidth() <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, x / getWidth()));
    }

    /** With n cards (fraction 1/n), progress p points at card p * (n - 1). */
    private float cardAt(float at) {
        return fraction <= 0.0F ? 0.0F : at * (1.0F / fraction - 1.0F);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            float at = progressAt(event.getX());
            callback.onDragEnd(at, cardAt(at));
        }
        return handled;
    }

    /** Width of the thumb as a share of the bar: 1 / number of cards, 0 for a single card. */
    final void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    final void setProgress(float progress) {
        this.progress = progress;
        setPosition(progress);
    }

    /** Places the thumb without changing the stored progress (a fling follows the card). */
    final void setPosition(float position) {
        this.position = Math.max(0.0F, Math.min(1.0F, position));
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int w = getWidth();
        int top = Math.max(0, (getHeight() - height) / 2);
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, top, w, top + height);
            bgDrawable.draw(canvas);
        }
        if (barDrawable != null && fraction > 0.0F) {
            int barWidth = (int) (w * fraction);
            int left = (int) ((w - barWidth) * position);
            barDrawable.setBounds(left, top, left + barWidth, top + height);
            barDrawable.draw(canvas);
        }
    }
}
