/*
 * Handles touches while a toolbar swipe is dragging the cards: moves drive the card strip and the
 * neighbour thumbnails, release hands over to FlingState, and cancel returns to IdleState.
 * IdleState enters it once a mostly horizontal move passes the touch slop. onHandleTouch returns
 * true for every event, so the drag keeps every touch it receives.
 */
package com.uc.browser.webwindow.fastswitch;

import android.view.MotionEvent;

import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.uc.util.device.DeviceInfo;

public final class DragState extends SwitchState {
    /**
     * Shared instance, created lazily by IdleState or on first use.
     */
    static SwitchState instance;

    DragState() {
    }

    @Override
    final boolean onHandleTouch(MotionEvent event) {
        switch (event.getAction()) {
            // The release point is fed to the velocity tracker before the state switch, so the
            // final movement is already recorded when the next state starts.
            case MotionEvent.ACTION_UP: {
                controller.trackVelocity(event);
                FastSwitchController controller = SwitchState.controller;
                if (FlingState.sInstance == null) {
                    FlingState.sInstance = new FlingState();
                }
                controller.setTouchState(FlingState.sInstance);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                controller.trackVelocity(event);
                float x = event.getX();
                float y = event.getY();
                float dx = x - controller.lastPoint.x;

                FastSwitchController controller = SwitchState.controller;
                // True when pulling past an end of the strip: dragging right while the first card
                // is already at or right of 0, or dragging left while the last card is at or left
                // of 0.
                boolean intervalAdjust = dx > 0 ? controller.getCard(0).x >= 0
                        : controller.getCard(controller.getCardCount() - 1).x <= 0;
                if (intervalAdjust) {
                    // Past an end the cards move half as far as the finger, e.g. a dx of 40 moves
                    // them 20.
                    controller.scrollBy(dx / 2.0F); // little rubber band
                } else {
                    controller.scrollBy(dx);
                }
                controller.setLastPoint(x, y);
                // reset cached bitmaps
                int cur = controller.windowManager.getCurrentIndex();
                int range = controller.getCardCount();
                // Neighbours of the current window; each is null at its end of the list.
                ThumbnailSprite leftCard = cur > 0 ? controller.getCard(cur - 1) : null;
                ThumbnailSprite rightCard = cur < range - 1 ? controller.getCard(cur + 1) : null;

                // When the left neighbour has any part on screen (x + screenWidth > 0) and no
                // bitmap, the right neighbour's bitmap goes back to the pool first, so
                // renderThumbnail can take it from the pool instead of allocating a new one.
                if (leftCard != null && leftCard.x + DeviceInfo.screenWidth > 0) {
                    // right card invisible
                    if (leftCard.bitmap == null) {
                        controller.releaseThumbnail(rightCard);
                        controller.renderThumbnail(cur - 1);
                    }
                } else if (rightCard != null && rightCard.x < DeviceInfo.screenWidth) {
                    // left card invisible
                    if (rightCard.bitmap == null) {
                        controller.releaseThumbnail(leftCard);
                        controller.renderThumbnail(cur + 1);
                    }
                }
                break;
            }
            // A cancelled gesture returns to idle without a fling and records a custom stat event.
            case MotionEvent.ACTION_CANCEL:
                controller.setTouchState(IdleState.getInstance());
                FastSwitchController.trackSwitchStat();
                break;
        }
        return true;
    }
}
