package com.uc.browser.webwindow;

/**
 * A pending chooser's answer: onResult gets a result code (callers send 0 with the data, -1 when
 * nothing was chosen, -2 on failure) and isCancelable tells whether it may be cancelled.
 */
public abstract interface Cancellable {

    public abstract void onResult(int result, Object data);

    public abstract boolean isCancelable();
}
