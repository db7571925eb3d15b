package com.uc.browser.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import org.junit.Test;

public class NotificationItemManagerTest {
    static final class Item implements NotificationItem {
        boolean read;

        public String getPushId() { return "p"; }
        public String getTitle() { return "t"; }
        public String getText() { return "x"; }
        public String getDate() { return "d"; }
        public String getUrl() { return "u"; }
        public boolean isRead() { return read; }
        public void markRead() { read = true; }
        public Drawable getIcon() { return null; }
    }

    @Test
    public void theRedDotFollowsTheUnreadItems() {
        NotificationItemManager manager = NotificationItemManager.getInstance();
        manager.items.clear();
        final int[] changes = {0};
        manager.listener = new NotificationItemManager.ChangeListener() {
            public void onIconLoaded() {}
            public void onDataChanged() { changes[0]++; }
        };
        Item first = new Item();
        Item second = new Item();
        manager.addItem(first);
        manager.addItem(second);
        manager.addItem(first);
        manager.addItem(null);
        assertEquals(2, manager.getUnreadCount());
        assertEquals(2, changes[0]);
        assertTrue(NotificationItemManager.shouldShowRedDot());

        first.markRead();
        second.markRead();
        assertEquals(0, manager.getUnreadCount());
        assertFalse(NotificationItemManager.shouldShowRedDot());
        manager.listener = null;
        manager.items.clear();
    }
}
