/*
 * Callback for player state changes, called before the new state is stored.
 */
package com.uc.browser.mediaplayer;

public interface PlayerStateListener {
        void onStateTransition(int previousState, int newState, Object data);
}
