/*
 * Decides where the card strip settles once a horizontal drag is released, and drives that settle
 * animation. onEnter picks a target card from the current card's offset and the tracker's
 * velocity. It then starts a Scroller inside the controller's FlingRunnable and posts that
 * runnable on the owner's handler. A new touch-down while this state is active either hands
 * straight to IdleState or, if the scroll is nearly done, first snaps the cards into place. When
 * the fade finishes, control returns to IdleState.
 */
package com.uc.browser.webwindow.fastswitch;

import android.view.MotionEvent;
import android.widget.Scroller;

import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.uc.util.device.DeviceInfo;

public final class FlingState extends SwitchState {

    static SwitchState sInstance;

    FlingState() {
        super();
    }

    @Override
    protected final boolean isEnabled() {
        return true;
    }

    @Override
    final boolean onInterceptTouch(final MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // With no scroll running, any pending fade is cancelled and the down event is handed
            // to IdleState so it starts a fresh gesture.
            if (!controller.flinger.isScrolling()) {
                if (controller.fadeAnimator != null) {
                    controller.fadeAnimator.cancel();
                }
                return IdleState.getInstance().onInterceptTouch(ev);
            } else {
                FlingRunnable flingRunnable = controller.flinger;
                // If the scroller is within touch slop of its final X, the runnable's pending
                // repost is removed and the cards snap immediately. The owner's touch state is
                // told the fade is done, so the new touch does not wait for the animation's tail.
                if (flingRunnable.isScrolling()
                        && Math.abs(flingRunnable.scroller.getCurrX() - flingRunnable.scroller
                                .getFinalX()) < flingRunnable.owner.getTouchSlop()) {
                    FlingRunnable flingRunnable2 = controller.flinger;
                    flingRunnable2.owner.getHandler().removeCallbacks(flingRunnable2);
                    flingRunnable2.snapToNearestCard();
                    flingRunnable2.owner.touchState.onFadeFinished();
                    return IdleState.getInstance().onInterceptTouch(ev);
                }
            }
        }
        // A down event mid-fling that is still far from its end, and every other action, fall
        // through to the base handling.
        return super.onInterceptTouch(ev);
    }

    @Override
    final void onEnter() {
        super.onEnter();
        // A card resting within touch slop of zero needs no animation, so the state goes straight
        // to idle and records the switch.
        if (Math.abs(controller.getCurrentCard().x) <= controller.getTouchSlop()) {
            controller.setTouchState(IdleState.getInstance());
            FastSwitchController.trackSwitchStat();
            return;
        }
        // With 1000 as the unit, the velocity is in pixels per second.
        controller.velocityTracker.computeCurrentVelocity(1000);
        float velocityX = controller.velocityTracker.getXVelocity();
        ThumbnailSprite current = controller.getCurrentCard();
        int currentIndex = controller.indexOfCard(current);
        int count = controller.getCardCount();
        float offsetX = current.x;
        int targetIndex;
        // Switch to the neighbouring card when dragged past half the screen,
        // or past the minimum distance while flinging in the drag direction.
        if (Math.abs(offsetX) >= DeviceInfo.screenWidth / 2
                || Math.abs(offsetX) >= controller.fastSwitchOffset && velocityX * offsetX > 0.0f) {
            // Because && binds tighter than ||, the velocity check only guards the
            // fastSwitchOffset test. For example, with offset -200, fastSwitchOffset 150 and
            // velocity -2000, the product is positive and the next card is chosen. A negative
            // offset (dragged left) picks the next card and a positive one picks the previous
            // card; at either end of the list the current card is kept.
            if (offsetX < 0.0f && currentIndex + 1 < count) {
                targetIndex = currentIndex + 1;
            } else if (offsetX > 0.0f && currentIndex > 0) {
                targetIndex = currentIndex - 1;
            } else {
                targetIndex = currentIndex;
            }
        } else {
            targetIndex = currentIndex;
        }
        controller.setCardHighlight(currentIndex, false);
        controller.renderThumbnail(currentIndex);
        ThumbnailSprite target = controller.getCard(targetIndex);
        FlingRunnable flingRunnable = controller.flinger;
        // The scroll runs from 0 to -distance, so a target at x=420 is scrolled by -420 to reach
        // x=0. lastX is reset to match the scroller's start X of 0.
        int distance = (int) target.x;
        if (distance != 0) {
            // The Scroller is created once, on first use, and then reused.
            if (flingRunnable.scroller == null) {
                flingRunnable.scroller = new Scroller(flingRunnable.owner.context, flingRunnable.interpolator);
            }
            // Any earlier post is removed before restarting, so only one runnable chain drives the
            // scroll.
            flingRunnable.owner.getHandler().removeCallbacks(flingRunnable);
            flingRunnable.lastX = 0;
            flingRunnable.scroller.startScroll(0, 0, -distance, 0,
                    FlingRunnable.computeDuration(distance, velocityX));
            flingRunnable.owner.getHandler().post(flingRunnable);
        }
    }

    @Override
    final void onFadeFinished() {
        // Once the fade ends, the strip is back at rest and touches return to idle handling.
        super.onFadeFinished();
        controller.setTouchState(IdleState.getInstance());
    }
}
