/*
 * Two argument-free callbacks, onShow and onHide, for visibility changes.
 */
package com.uc.browser.webwindow;

public abstract interface PanelStateListener {

    public abstract void onShow();
    
    public abstract void onHide();

}
