/*
 * Deferred long-press check for an address bar: it fires a long click if the touch is still on the
 * input field.
 */
package com.uc.widget.titlebar;

final class LongPressChecker implements Runnable {
    final AddressBarView addressBar;

    LongPressChecker(AddressBarView addressBarView) {
        this.addressBar = addressBarView;
    }

    @Override
    public final void run() {
        // Nothing happens after a back press or once the last touch point has left the input rect.
        if (!this.addressBar.backPressed && AddressBarView.containsPoint(this.addressBar.inputRect, this.addressBar.touchX, this.addressBar.touchY)) {
            // Both separator drawables are reset to the empty state before the long click. Its
            // result goes into skipBackAction.
            this.addressBar.searchSeparatorLine.setState(new int[0]);
            this.addressBar.searchSeparatorLineWithBg.setState(new int[0]);
            this.addressBar.invalidate();
            this.addressBar.skipBackAction = this.addressBar.performLongClick();
        }
    }
}
