/*
 * Turns raw touches into press, click and long-press behaviour for one BaseView by writing that
 * view's package fields. A down schedules the long-press message and focuses the view. A move
 * beyond 15 pixels, or a cancel, marks the press as outside and restores the previous state. An up
 * clicks only when the press stayed inside, no long press fired and the view is clickable.
 */
package com.uc.customview;

import android.view.MotionEvent;

final class ClickTouchDelegate implements OnTouchListener {
    boolean handled;
    boolean pressed;
    final BaseView view;

    private ClickTouchDelegate(BaseView baseView) {
        this.view = baseView;
        this.pressed = false;
        this.handled = false;
    }

    /**
     * The byte argument is not read; this constructor only gives package code access to the
     * private one.
     */
    ClickTouchDelegate(BaseView baseView, byte b) {
        this(baseView);
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        // Reset on each event, so the return value reflects this event only.
        this.handled = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.mOutsideClick = false;
                this.view.mLongClickDone = false;
                if (this.view.mLongClickable) {
                    this.view.mLongClickHandler.sendMessageDelayed(this.view.mLongClickHandler.obtainMessage(4097), this.view.getLongClickTime());
                }
                this.pressed = true;
                this.handled = true;
                this.view.setState((byte) 1);
                this.view.callInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.view.mLongClickHandler.removeMessages(4097);
                // pressed guards against an up that arrives without a matching down through this
                // delegate.
                if (this.view.mClickable && !this.view.mLongClickDone && !this.view.mOutsideClick && this.pressed) {
                    this.view.onClick(x, y);
                    this.handled = true;
                }
                this.view.restoreState();
                this.pressed = false;
                this.view.callInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving beyond the click spot cancels the click and the pending long click
                if (!this.view.mLongClickDone && (Math.abs(x - this.view.mTouchDownX) > 15 || Math.abs(y - this.view.mTouchDownY) > 15)) {
                    this.view.mLongClickHandler.removeMessages(4097);
                    this.view.mOutsideClick = true;
                    this.view.restoreState();
                    this.view.callInvalidate();
                    break;
                } else {
                    this.handled = true;
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
                this.view.mOutsideClick = true;
                this.view.restoreState();
                this.view.callInvalidate();
                break;
        }
        return this.handled;
    }
}
