package com.uc.util.hosts;

/**
 * No-argument callback; TapTracker keeps one as its listener.
 */
public interface ActionCallback {

    public void onAction();

}
