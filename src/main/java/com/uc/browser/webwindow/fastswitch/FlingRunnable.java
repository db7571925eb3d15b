/*
 * Animates the card strip after a swipe. Each run step reads a Scroller, moves every card by the
 * change in its X, and reposts itself on the controller's handler until the scroll is nearly done.
 * The last step selects the card whose x is nearest 0, hides the background and fades the current
 * card out. isScrolling lets the controller ignore layout changes during a fling.
 */
package com.uc.browser.webwindow.fastswitch;

import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.device.DeviceInfo;

final class FlingRunnable implements Runnable {
    final FastSwitchController owner;
    Scroller scroller;
    final Interpolator interpolator;
    /**
     * Scroller X from the previous step, so each run moves the cards only by the change since
     * then; it must hold the scroll's start X before the first run.
     */
    int lastX;

    public FlingRunnable(FastSwitchController owner) {
        this.owner = owner;
        interpolator = new EaseOutInterpolator(this);
    }

    public final boolean isScrolling() {
        return scroller != null ? !scroller.isFinished() : false;
    }

    /**
     * Caps the duration at 400 ms scaled by the distance in screen widths. With a non-zero
     * velocity, it takes the shorter of that cap and five times the time the velocity needs to
     * cover the distance. E.g. distance 540 on a 1080-wide screen gives a cap of 600; velocity
     * 8000 gives round(67.5) = 68, times 5 = 340 ms, while velocity 2000 gives 1350, so 600 is
     * kept. Zero velocity always returns 400.
     */
    static int computeDuration(int distance, float velocity) {
        float duration = 400.0F;
        if (velocity != 0) {
            float screenWidth = DeviceInfo.screenWidth;
            if (screenWidth > 0.0F) {
                duration = 400.0F * (Math.abs(distance) / screenWidth + 1.0F);
            }
            duration = Math.min(Math.round(1000.0F * Math.abs(distance / Math.abs(velocity))) * 4 * 1.25F,
                    (int) duration);
        }
        return (int) duration;
    }

    final void snapToNearestCard() {
        if (scroller != null) {
            scroller.forceFinished(true);
        }
        FastSwitchController controller = owner;
        // Each card is screen-wide, so comparing its centre x + width/2 with the screen centre
        // reduces to |x|. The chosen card is the one nearest x = 0, and ties keep the lower index.
        // Card 0 must exist.
        int centerX = DeviceInfo.screenWidth / 2;
        ThumbnailSprite max = controller.getCard(0);
        int minDif = (int) Math.abs(max.x + DeviceInfo.screenWidth / 2 - centerX);
        int range = controller.getCardCount();
        for (int i = 1; i < range; i++) {
            int dif = (int) Math.abs(controller.getCard(i).x + DeviceInfo.screenWidth / 2 - centerX);
            if (dif < minDif) {
                minDif = dif;
                max = controller.getCard(i);
            }
        }
        if (max != null && controller.thumbnailer != null) {
            int index = controller.indexOfCard(max);
            // Landing on a different window selects it through the thumbnailer and records one
            // stat; staying on the current window records the controller's switch stat instead.
            if (index != controller.windowManager.getCurrentIndex()) {
                controller.thumbnailer.onWindowSelected(index);
                StatsModel.addCustomStats("kly28");
            } else {
                FastSwitchController.trackSwitchStat();
            }
        }
    }

    @Override
    public final void run() {
        Scroller localScroller = scroller;
        boolean more = localScroller.computeScrollOffset();
        int curX = localScroller.getCurrX();
        // dx is the negation of the scroller's step, so scrollBy(-dx) moves the cards by curX -
        // lastX.
        int dx = lastX - curX;

        owner.scrollBy(-dx);

        // Steps continue while the scroller is running and more than touchSlop/16 pixels remain,
        // e.g. 1 px for a slop of 16.
        if (more && Math.abs(scroller.getCurrX() - scroller.getFinalX()) > owner.getTouchSlop()
                / 16.0F) {
            lastX = curX;
            owner.getHandler().post(this);
        } else { // end
            // The end sequence snaps to the nearest card, ends the layer animation, removes the
            // background, and fades the current card's alpha from 255 to 0 over 300 ms, with
            // SwitchAnimListener added to the animator.
            snapToNearestCard();
            if (owner.thumbnailer != null) {
                owner.thumbnailer.onLayerAnimationEnd();
                owner.switchActive = false;
            }
            if (owner.switcherView != null) {
                owner.switcherView.showBackground(false);
            }
            final int duration = 300;
            owner.fadeAnimator = ValueAnimator.ofInt(0xFF, 0);
            owner.fadeAnimator.addUpdateListener(new CardAlphaUpdater(owner));
            owner.fadeAnimator.addListener(new SwitchAnimListener(owner));
            owner.fadeAnimator.setDuration(duration);
            owner.fadeAnimator.start();
        }
    }
}
