/*
 * Callback receiving an integer addon state.
 */
package com.uc.addon.engine;

/**
 * State callback.
 */
public interface StateCallback {

    void onState(int addonState);
}
