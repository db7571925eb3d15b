/*
 * Sets up the cache on a background thread. It reads two WebSettings flags to set forced
 * revalidation and to choose mode 0 or 1, then initialises and loads CacheStorage. Afterwards it
 * either sends message 101 to CacheRemover or enables CacheManager, depending on the policy check.
 */
package com.MelvaLor.Network;

import android.content.Context;

import com.MelvaLor.webkit.WebSettings;

final class CacheInitThread extends Thread {
    private Context context;

    public CacheInitThread(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void run() {
        CacheManager.setForceRevalidate(WebSettings.getInstance().getBoolValue("IsNoFootmark"));
        int mode = 0;
        if (WebSettings.getInstance().getBoolValue("PageIsEnterpriseApplication")) {
            mode = 1;
        }
        if (CacheStorage.init(this.context.getApplicationContext(), (short) mode, "3rd")) {
            CacheManager.setVersion((short) mode);
            try {
                CacheStorage.load();
            } catch (Exception e) {
                // If loading fails, the thread ends without sending the message or enabling the
                // cache.
                return;
            }
            if (!CacheManager.isBlockedByPolicy(this.context)) {
                CacheRemover.getInstance().sendEmptyMessage(101);
            } else {
                CacheManager.enable();
            }
        }
    }
}
