/*
 * Lets an image button be dragged inside a rectangle the caller supplies. The owner passes touch
 * events to handleTouch along with the allowed bounds. The button then moves itself and copies
 * each shift into the RelativeLayout margins it was built with, so a later layout pass keeps the
 * new spot. The dragging flag links one gesture's events, while moved records whether any step was
 * applied. The per-orientation flags are set here and read by subclasses that remember positions.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.uc.AppFlags;
import com.uc.util.hosts.ViewHelper2;

class DraggableButton extends ImageButton {
    /**
     * True while a touch that started on the button is in progress.
     */
    boolean dragging;
    /**
     * Set once a move larger than the touch slop has shifted the button during the current
     * gesture. It is reset on each press, and when handleTouch gets a null event or the button is
     * hidden.
     */
    boolean moved;
    /**
     * Will be true once a position has been dragged to or restored in portrait orientation.
     */
    protected boolean movedPortrait;
    /**
     * Will be true once a position has been dragged to or restored in landscape orientation.
     */
    protected boolean movedLandscape;

    /**
     * Raw screen coordinates of the last drag point, used to compute the next drag offset.
     */
    private float downRawX, downRawY;

    /**
     * Its margins follow every applied drag step. It may be null, and then only the view itself is
     * offset.
     */
    protected RelativeLayout.LayoutParams layoutParams; // parent's layout.

    /**
     * Copied once per instance at construction. A step must exceed it on one axis before anything
     * moves.
     */
    private final int touchSlop = AppFlags.touchSlop;

    public DraggableButton(Context context, RelativeLayout.LayoutParams params) {
        super(context);
        layoutParams = params;
    }

    // TouchEvent Handler
    public void handleTouch(MotionEvent evt, Rect bounds) {
        // A null event or a button that is not visible ends any drag, so a hidden button cannot be
        // moved by the rest of a gesture.
        if (evt == null || getVisibility() != View.VISIBLE) {
            dragging = false;
            moved = false;
            return;
        }
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = evt.getX(), y = evt.getY();
                // The event is compared with the button's frame in its parent, so callers must
                // pass events in the parent's coordinate space. Right and bottom are exclusive.
                if (x < getLeft() || x >= getRight() || y < getTop() || y >= getBottom()) {
                    dragging = false;
                } else { // if the event is inside the button.
                    // Raw screen coordinates are used for the deltas because they do not shift
                    // when the button moves under the finger.
                    downRawX = evt.getRawX();
                    downRawY = evt.getRawY();
                    dragging = true;
                }
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float rawX = evt.getRawX(), rawY = evt.getRawY();
                    // touch & drag
                    int dX = (int)(rawX - downRawX), dY = (int)(rawY - downRawY);
                    // downRawX/Y advance only when a step is applied, so small moves build up
                    // until one axis passes the slop. With a slop of 8, moves of 5 and then 5
                    // pixels give one 10-pixel jump.
                    if (Math.abs(dX) > touchSlop || Math.abs(dY) > touchSlop) {
                        // set "moved" flag
                        if (!moved) {
                            moved = true;
                        }
                        int x1 = getLeft() + dX, y1 = getTop() + dY;
                        int x2 = x1 + getWidth(), y2 = y1 + getHeight();
                        // boundary correction, keep it inside the given bounds
                        if (x2 >= bounds.right) {
                            dX = bounds.right - getRight();
                        }
                        if (x1 < bounds.left) {
                            dX = bounds.left - getLeft();
                        }
                        if (y2 >= bounds.bottom) {
                            dY = bounds.bottom - getBottom();
                        }
                        if (y1 < bounds.top) {
                            dY = bounds.top - getTop();
                        }
                        // The start point advances by the applied delta, not the finger's, so any
                        // clamped remainder stays pending. A finger pushed past an edge must come
                        // back that far before the button follows.
                        downRawX += dX;
                        downRawY += dY;
                        offsetLeftAndRight(dX);
                        offsetTopAndBottom(dY);
                        
                        // correct the layoutParams
                        if (layoutParams != null) {
                            // Margins are clamped at 0, so they can stop matching the view offset
                            // if the bounds reach left of or above the parent's origin.
                            layoutParams.leftMargin += dX;
                            if (layoutParams.leftMargin < 0) {
                                layoutParams.leftMargin = 0;
                            }
                            layoutParams.topMargin += dY;
                            if (layoutParams.topMargin < 0) {
                                layoutParams.topMargin = 0;
                            }
                        }
                        ViewParent viewParent = getParent();
                        if (viewParent instanceof ViewGroup) {
                            ((ViewGroup)viewParent).invalidate();
                        }

                        // Value 2 sets the portrait flag and 1 the landscape flag; any other value
                        // sets neither. Neither flag is ever cleared.
                        switch (ViewHelper2.getOrientation()) {
                            case 2:
                                movedPortrait = true;
                                break;
                            case 1:
                                movedLandscape = true;
                                break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only dragging is cleared, so moved still reports after the release whether the
                // gesture was a drag.
                dragging = false;
                break;
        }
    }
}
