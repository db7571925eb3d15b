package com.uc.util.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.AppFlags;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

/**
 * Hears the storage being mounted, removed or scanned: the save folder is checked again and the
 * local media lists are told to reload.
 */
public final class MediaReceiver extends BroadcastReceiver {
    private static MediaReceiver sInstance;

    public static synchronized MediaReceiver getInstance() {
        if (sInstance == null) {
            sInstance = new MediaReceiver();
        }
        return sInstance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (!Intent.ACTION_MEDIA_SCANNER_STARTED.equals(intent.getAction())) {
            AppFlags.savePathChecked = false;
            NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.NOTIFY_VIDEO_DATA_CHANGED));
        }
    }
}
