/*
 * Supplies the base broadcast receiver with a fixed, fully qualified intent service class name.
 */
package com.ucweb.message;

import android.content.Context;

import org.android.agoo.client.BaseBroadcastReceiver;

public class UcwebPushReceiver extends BaseBroadcastReceiver {

    private final String PATH = "com.MelvaLor.push";

    @Override
    protected String getIntentServiceClassName(Context context) {
        return "com.MelvaLor.push.UcwebIntentService";
    }
}
