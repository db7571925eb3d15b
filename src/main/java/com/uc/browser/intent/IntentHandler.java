package com.uc.browser.intent;

import android.content.Context;

import com.uc.browser.externalurl.ExtUrlHandler;

/** Hands a link to the app that views it (the Play Store app itself when asked). */
public final class IntentHandler {
    private IntentHandler() {
    }

    /** False when no activity could be started for the url. */
    public static boolean tryStartActivity(Context context, String url, boolean usePlayStore) {
        return ExtUrlHandler.openMarketUri(context, url, usePlayStore);
    }
}
