package com.uc.browser.googleanalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Receives the install referrer and keeps its "ch" and "subpub" in the "referrer" preferences,
 * where SettingModel.checkCh takes them into the settings once.
 */
public final class GoogleAnalyticsNotifyReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.length() == 0) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("referrer", 0);
        if (prefs.getBoolean("issaved", false)) {
            return;
        }
        Uri uri = Uri.parse("?" + Uri.decode(referrer));
        String ch = uri.getQueryParameter("ch");
        String subpub = uri.getQueryParameter("subpub");
        prefs.edit().putString("ch", ch != null ? ch : "").putString("subpub", subpub != null ? subpub : "")
                .putBoolean("issaved", true).apply();
    }
}
