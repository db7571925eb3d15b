/*
 * What a player needs from its host: a dispatcher, a context and a close hook.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;

import com.uc.framework.MessageDispatcher;

public interface PlayerHost {
    MessageDispatcher getDispatcher();

    Context getContext();

    void onHostClose();
}
