package com.uc.browser.networkcheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;

import com.uc.framework.EmptyWindowListener;
import com.uc.util.assistant.ErrorReporter;

/**
 * Key 27: message 1513 (an error page's "check network" link, obj the page url) opens the manual
 * fix guide. The guide's buttons come back through onResult: 7006 opens the system's network
 * settings, 7008 the dialer, and 7005/7007 the details page of the app the row names.
 */
public final class NetworkCheckWindow extends EmptyWindowListener implements ResultListener {
    private NetworkCheckGuideWindow window;

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1513) {
            if (window == null) {
                window = new NetworkCheckGuideWindow(mContext, this, this);
            }
            window.refreshItems();
            mWindowMgr.pushWindow(window, true);
        }
    }

    @Override
    public final void onResult(String source, int id) {
        Intent intent = null;
        if (id == 7006) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else if (id == 7008) {
            intent = new Intent(Intent.ACTION_DIAL);
        } else if ((id == 7005 || id == 7007) && source != null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + source));
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public final void onWindowExitEvent(boolean animate) {
        mWindowMgr.popWindow(animate);
    }
}
