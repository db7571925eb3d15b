/*
 * Receives an int animation state each time that state changes.
 */
package com.uc.browser.bookmark;

public abstract interface AnimationStateListener
{
    public abstract void onStateChanged(int state);
}
