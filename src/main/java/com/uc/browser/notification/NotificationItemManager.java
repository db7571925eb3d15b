package com.uc.browser.notification;

import java.util.ArrayList;

/**
 * Holds the notification centre's items for the menu badge. Stores register weakly in listeners to
 * hear of a clear; listener is the open view that shows the items.
 */
public final class NotificationItemManager {
    /** The view that shows the items: told of a loaded icon and of changed data. */
    public interface ChangeListener {
        void onIconLoaded();

        void onDataChanged();
    }

    private static NotificationItemManager instance;

    public final ArrayList items = new ArrayList();
    /** WeakReferences to ClearListeners. */
    public final ArrayList listeners = new ArrayList();
    public ChangeListener listener;

    public static synchronized NotificationItemManager getInstance() {
        if (instance == null) {
            instance = new NotificationItemManager();
        }
        return instance;
    }

    /** Adds an item once; a null item is ignored. */
    public final void addItem(NotificationItem item) {
        if (item == null || items.contains(item)) {
            return;
        }
        items.add(item);
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public final int getUnreadCount() {
        int count = 0;
        for (Object item : items) {
            if (!((NotificationItem) item).isRead()) {
                count++;
            }
        }
        return count;
    }

    /** The menu shows the red dot while any item is unread. */
    public static boolean shouldShowRedDot() {
        return getInstance().getUnreadCount() > 0;
    }
}
