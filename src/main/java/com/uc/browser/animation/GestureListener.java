package com.uc.browser.animation;

import android.view.View;

/**
 * Told of the guide windows by their ids: onExit once a guide has come up, onEnter when it is
 * to be closed. Touches on a guide come to onTouch.
 */
public interface GestureListener extends View.OnTouchListener {
    void onEnter(int state);

    void onExit(int state);

    /** A guide reports it is done; the same as onEnter. */
    default void onStatusChange(int state) {
        onEnter(state);
    }
}
