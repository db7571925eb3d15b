package com.uc.browser.notification;

import android.graphics.drawable.Drawable;

/** One entry of the notification centre. */
public interface NotificationItem {
    String getPushId();

    String getTitle();

    String getText();

    String getDate();

    String getUrl();

    boolean isRead();

    void markRead();

    Drawable getIcon();
}
