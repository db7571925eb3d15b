/*
 * Decides where a released vertical drag ends. No item, or an item at y 0, goes back to IdleState;
 * an item past the pager's threshold goes to DismissState; any other item animates back to 0.
 * onReset then returns the pager to IdleState.
 */
package com.uc.browser.webwindow.multiwindow;

import com.MelvaLor.model.StatsModel;

public final class ReleaseState extends WindowState {
    /**
     * Package-visible so DragState can create this single instance lazily.
     */
    static WindowState instance;

    ReleaseState() {
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onReset() {
        super.onReset();
        pager.setState(IdleState.getInstance());
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onEnter() {
        super.onEnter();
        // A y of exactly 0 means the item was never displaced, so there is nothing to settle.
        if (pager.pressedItem == null || pager.pressedItem.y == 0.0f) {
            pager.setState(IdleState.getInstance());
        } else if (pager.isPastThreshold(pager.pressedItem, pager.getThreshold())) {
            StatsModel.addCustomStats("kly9");
            PagerController pagerController = pager;
            if (DismissState.instance == null) {
                DismissState.instance = new DismissState();
            }
            pagerController.setState(DismissState.instance);
        } else {
            pager.animateTo(0.0f);
        }
    }
}
