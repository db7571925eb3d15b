package com.uc.util.hosts;

/**
 * No-argument callback; TapTracker keeps one as its listener.
 */
public interface ActionCallback {

    public void onAction();

    /** A double tap is an action too. */
    default void onDoubleTap() {
        onAction();
    }

}
