/*
 * Notification listener that re-runs a grid's setup task. GridViewBuilder.build registers it for
 * NOTIFY_ID_3 and stores it in the grid's themeListener field.
 */
package com.uc.util.view;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

final class GridEventListener implements NotifyListener {
    final GridViewBuilder owner;
    final Runnable task;

    GridEventListener(GridViewBuilder gridViewBuilder, Runnable runnable) {
        this.owner = gridViewBuilder;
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
