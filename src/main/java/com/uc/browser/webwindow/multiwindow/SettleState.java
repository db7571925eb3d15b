/*
 * Resolves a released drag. An absent or unmoved item goes back to PressState. An item past the
 * threshold has its card removed and moves to ShowState. Any other item animates back to zero.
 */
package com.uc.browser.webwindow.multiwindow;

public final class SettleState extends WindowState {

    static WindowState sInstance;

    SettleState() {
        super();
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onReset() {
        // A reset leaves settling and returns to press handling.
        super.onReset();
        pager.setState(PressState.getInstance());
    }

    @Override
    final void onEnter() {
        super.onEnter();
        if (pager.pressedItem == null || pager.pressedItem.y == 0.0f) {
            pager.setState(PressState.getInstance());
            return;
        }
        PagerController pagerController = pager;
        if (pagerController.isPastThreshold(pagerController.pressedItem, pagerController.getThreshold())) {
            pager.removeDraggedCard();
            pager.setState(ShowState.getInstance());
            // After the card is removed, the pager is unlocked so it accepts input again.
            pager.setLocked(false);
            return;
        }
        // Short of the threshold, the item springs back to its resting position.
        pager.animateTo(0.0f);
    }

}
