/*
 * When run, calls the owner's notifyListener with true and with the longPressed value as it stands
 * at run time, not at construction.
 */
package com.uc.widget.titlebar;

final class DelayedShowRunnable implements Runnable {
    final AddressBarView owner;

    DelayedShowRunnable(AddressBarView addressBarView) {
        owner = addressBarView;
    }

    public final void run() {
        owner.notifyListener(owner.longPressed, true);
    }
}
