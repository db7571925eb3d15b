/*
 * Callbacks for the end of item loading and for an item being marked read.
 */
package com.uc.browser.notificationcenter;

public interface NotificationListener {
    public void onItemsLoaded();
    public void onItemRead(final NotificationItem pushItem);
}
