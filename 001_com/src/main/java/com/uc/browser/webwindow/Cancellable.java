package com.uc.browser.webwindow;

/**
 * Window callback that can also report whether it may be cancelled.
 */
public abstract interface Cancellable extends WindowCallback {

    public abstract boolean isCancelable();
}
