/*
 * Two argument-free callbacks, onShow and onHide, for a window's visibility.
 */
package com.uc.browser.webwindow;

public abstract interface WindowStateListener {

    public abstract void onShow();
    
    public abstract void onHide();

}
