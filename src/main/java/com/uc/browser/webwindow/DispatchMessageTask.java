/*
 * Runnable, created by BackgroundTaskPoster, that dispatches a NotifyEvent with id NOTIFY_ID_73
 * through the NotificationCenter singleton.
 */
package com.uc.browser.webwindow;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

final class DispatchMessageTask implements Runnable {
    final BackgroundTaskPoster owner;

    DispatchMessageTask(BackgroundTaskPoster backgroundTaskPoster) {
        this.owner = backgroundTaskPoster;
    }

    @Override
    public final void run() {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_73));
    }
}
