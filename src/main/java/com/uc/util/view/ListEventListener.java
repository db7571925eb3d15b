/*
 * Notification listener that re-runs a list's setup task. ListViewBuilder.build registers it for
 * NOTIFY_ID_3 and stores it in the list's themeListener field.
 */
package com.uc.util.view;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

final class ListEventListener implements NotifyListener {
    final ListViewBuilder owner;
    final Runnable task;

    ListEventListener(ListViewBuilder listViewBuilder, Runnable runnable) {
        this.owner = listViewBuilder;
        this.task = runnable;
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Events of any other type are ignored.
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            this.task.run();
        }
    }
}
