package com.uc.browser.webwindow;

/**
 * A pending chooser's answer: onResult gets the result code (0 done, -1 cancelled, -2 failed) and
 * the chosen data; isCancelable tells whether it may be cancelled.
 */
public abstract interface Cancellable {

    public abstract void onResult(int result, Object data);

    public abstract boolean isCancelable();
}
