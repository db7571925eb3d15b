/*
 * Callbacks a NotificationItem makes when it is marked read or its icon arrives.
 */
package com.uc.browser.notificationcenter;

public interface ItemStateListener {
    public void onItemRead(final NotificationItem pushItem);
    public void onIconLoaded();
}
