package com.uc.widget.titlebar;

/**
 * Performs the long click only if back was not pressed and the last touch still lies inside the
 * input rect.
 */
final class LongPressChecker implements Runnable {
    final AddressBarView addressBar;

    LongPressChecker(AddressBarView addressBarView) {
        this.addressBar = addressBarView;
    }

    @Override
    public final void run() {
        if (!this.addressBar.backPressed && AddressBarView.containsPoint(this.addressBar.inputRect, this.addressBar.lastTouchX, this.addressBar.lastTouchY)) {
            this.addressBar.searchSeparatorLine.setState(AddressBarView.EMPTY_STATE_SET);
            this.addressBar.searchSeparatorLineWithBg.setState(AddressBarView.EMPTY_STATE_SET);
            this.addressBar.invalidate();
            this.addressBar.skipBackAction = this.addressBar.performLongClick();
        }
    }
}
