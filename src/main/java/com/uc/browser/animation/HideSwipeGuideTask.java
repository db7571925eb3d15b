/*
 * Runnable that starts the swipe guide's hide animation; SwipeGuideView posts it two seconds after
 * showing.
 */
package com.uc.browser.animation;

final class HideSwipeGuideTask implements Runnable {
    final SwipeGuideView owner;

    HideSwipeGuideTask(SwipeGuideView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideGuide();
    }
}
