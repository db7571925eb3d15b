/*
 * Moves with drag gestures and fires its own click listener. dispatchTouchEvent never calls super
 * and always returns false; a press that never passes touchSlop is a tap, while a larger move
 * shifts layoutParams by the finger's delta and applies it through FullScreenController. Taps come
 * in pairs: the first stores its press time and clicks, and the second clicks only if it is
 * released more than 250 ms after that press.
 */
package com.MelvaLor.toast;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.uc.AppFlags;
import com.uc.framework.FullScreenController;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public final class DraggableButton extends Button {
    private float downX;
    private float downY;
    private View.OnClickListener clickListener;
    /**
     * Set true on press and false once a move passes touchSlop, so true marks a gesture that has
     * not dragged.
     */
    private boolean moved = false;
    private final int touchSlop = AppFlags.touchSlop;
    protected WindowManager.LayoutParams layoutParams;
    private DragCallback dragCallback;
    boolean clickPending = false;
    /**
     * Press time of the first tap of a pair; zero means none is waiting, and it returns to zero
     * after the second tap or any drag.
     */
    private long lastDownTime = 0;

    public DraggableButton(Context context, WindowManager.LayoutParams layoutParams2) {
        super(context);
        layoutParams = layoutParams2;
    }

    /**
     * Kept here rather than passed to Button, so only dispatchTouchEvent fires it.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (null != motionEvent) {
            switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = true;
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                if (lastDownTime == 0) {
                    lastDownTime = System.currentTimeMillis();
                    clickPending = true;
                } else {
                    clickPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean clicked = false;
                if (moved) {
                    if (!clickPending) {
                        // Example: a tap pressed at 1000 ms clicks and keeps lastDownTime at 1000;
                        // a second tap released at 1200 is swallowed, one released at 1400 clicks,
                        // and either one clears the pair.
                        if (System.currentTimeMillis() - lastDownTime <= 250) {
                            lastDownTime = 0;
                            clickPending = true;
                            clicked = true;
                        } else {
                            lastDownTime = 0;
                            clickPending = true;
                        }
                    }
                } else {
                    // A drag resets the pair and, with moved false, sends no click.
                    clickPending = true;
                    lastDownTime = 0;
                }
                // a second release within 250 ms of the previous press does not trigger the click
                if (clicked) {
                    if (null != dragCallback) {
                    }
                } else {
                    if (moved && null != clickListener) {
                        clickListener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getRawX();
                float moveY = motionEvent.getRawY();
                int dirX = (int) (moveX - downX);
                int dirY = (int) (moveY - downY);// calculate motion direction
                // begin to move
                if (Math.abs(dirX) > touchSlop || Math.abs(dirY) > touchSlop) {
                    moved = false;
                    downX = downX + dirX;// record last position
                    downY = downY + dirY;
                    // Half the button size is the border margin, tested against 0 and
                    // DeviceInfo.sizeA on x and against ViewHelper2.unsetValue and
                    // DeviceInfo.sizeB on y.
                    int padX = this.getWidth() / 2;
                    boolean borderX = false;
                    boolean borderY = false;
                    if (downX <= padX) {
                        borderX = true;
                    } else if (downX >= DeviceInfo.sizeA - padX) {
                        borderX = true;
                    }
                    int padY = this.getHeight() / 2;
                    if (downY <= ViewHelper2.unsetValue + padY) {
                        borderY = true;
                    } else if (downY >= DeviceInfo.sizeB - padY) {
                        borderY = true;
                    }
                    if (null != layoutParams) {
                        /*
                         * 下面的判断意味着：它永远只能顺着手指的方向动 1、如果按钮在左右边框上，它的x轴始
                         * 终不变 最后累计更新的downX不加上dirX
                         * 2、如果按钮不在左右边框上，它的x轴始终根据手势动态改变 最后累计更新的downX加上
                         * dirX 3、如果按钮在上下边框上，它的y轴始终不变 最后累计更新的downY不加上dirY
                         * 4、如果按钮不在上下边框上，它的y轴始终根据手势动态改变 最后累计更新的downY加上
                         * dirY
                         */
                        if (!borderX) {
                            // Example with touchSlop 8, width 80 and sizeA 1080: anchor 100 and
                            // finger 130 give dirX 30; the new anchor 130 lies between 40 and
                            // 1040, so x grows by 30.
                            layoutParams.x += dirX;
                            downX = moveX;
                        } else {
                            // On a border the shift is undone, so the anchor stays put and that
                            // axis does not move.
                            downX -= dirX;
                        }
                        if (!borderY) {
                            layoutParams.y += dirY;
                            downY = moveY;
                        } else {
                            downY -= dirY;
                        }
                        FullScreenController.updateViewInWindow(this.mContext, this, layoutParams);
                    }
                }
                break;
            default:
                break;
            }
        }
        return false;
    }
}
